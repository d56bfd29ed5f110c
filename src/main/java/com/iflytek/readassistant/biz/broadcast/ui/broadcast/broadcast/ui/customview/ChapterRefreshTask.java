/*
 * Runnable that asks ChapterView to scroll the currently highlighted item to the middle of the
 * list when run.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

final class ChapterRefreshTask implements Runnable {
    final ChapterView chapterView;

    ChapterRefreshTask(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public final void run() {
        chapterView.scrollCurrentHighlightItemToCenter();
    }
}
