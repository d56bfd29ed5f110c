/*
 * Answers orientation and reverse-layout questions by casting the list's layout manager to
 * LinearLayoutManager.
 */
package com.iflytek.readassistant.biz.channel.local.sticky.orientation;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Reads the orientation from the list's LinearLayoutManager, the only layout manager the sticky
 * headers support.
 */
public final class DefaultLayoutOrientation implements LayoutOrientation {

    @Override
    public int getOrientation(RecyclerView recyclerView) {
        // The layout manager is read on every call, so a changed manager or orientation takes
        // effect at once.
        return linearLayoutManagerOf(recyclerView).getOrientation();
    }

    @Override
    public boolean isReversed(RecyclerView recyclerView) {
        return linearLayoutManagerOf(recyclerView).getReverseLayout();
    }

    /**
     * Any other layout manager, or none at all, throws IllegalStateException, so callers fail fast
     * instead of getting a guessed orientation.
     */
    private static LinearLayoutManager linearLayoutManagerOf(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        throw new IllegalStateException("StickyHeaderDecoration can only be used with a LinearLayoutManager.");
    }
}
