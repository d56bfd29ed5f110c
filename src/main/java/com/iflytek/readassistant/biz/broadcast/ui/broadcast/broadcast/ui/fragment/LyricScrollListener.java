/*
 * Shows the click-to-read guide of BroadcastLyricFragment after the user finishes a manual drag of
 * the lyric list. It remembers that a drag started, and on the next state change clears that mark
 * and reveals the guide, unless the guide is already marked shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastSettings;

final class LyricScrollListener extends RecyclerView.OnScrollListener {
    final BroadcastLyricFragment fragment;
    private boolean dragging;

    LyricScrollListener(BroadcastLyricFragment broadcastLyricFragment) {
        this.fragment = broadcastLyricFragment;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int i) {
        // Show the click-to-read guide once the user has finished dragging
        if (i == 1) {
            this.dragging = true;
        } else if (this.dragging) {
            this.dragging = false;
            if (!BroadcastSettings.isClickReadGuideShown()) {
                this.fragment.clickReadGuide.setVisibility(View.VISIBLE);
            }
        }
    }
}
