/*
 * Runnable that sets ChapterView's touchIdle flag to true and then has the view locate the current
 * sentence.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

final class ChapterRevealTask implements Runnable {
    final ChapterView chapterView;

    ChapterRevealTask(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public final void run() {
        chapterView.touchIdle = true;
        chapterView.locateToCurrentSentence();
    }
}
