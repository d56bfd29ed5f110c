/*
 * Watches the chapter list's scroll state. A drag sets userScrolling, and when a drag-started
 * scroll settles to idle, it clears both flags and restarts a delayed locate task four seconds
 * out.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.support.v7.widget.RecyclerView;

final class ChapterScrollListener extends RecyclerView.OnScrollListener {
    final ChapterView chapterView;

    ChapterScrollListener(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Idle states reached without a prior drag, such as programmatic scrolls, leave the
            // flags and the pending task alone.
            if (chapterView.userScrolling) {
                chapterView.userScrolling = false;
                chapterView.touchIdle = false;

                // Removing the task first keeps only one pending, so repeated drags push the
                // locate back to four seconds after the last one settles.
                chapterView.removeCallbacks(chapterView.locateRunnable);
                chapterView.postDelayed(chapterView.locateRunnable, 4000);
            }
        } else if (newState == RecyclerView.SCROLL_STATE_DRAGGING)
            chapterView.userScrolling = true;
    }
}
