/*
 * Tracks whether a finger is on the chapter list by setting ChapterView's userTouching on down and
 * clearing it on up or cancel.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

final class ChapterTouchListener implements View.OnTouchListener {
    final ChapterView chapterView;

    ChapterTouchListener(ChapterView chapterView) {
        this.chapterView = chapterView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                chapterView. userTouching  = true;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chapterView.userTouching  = false;
                break;
        }
        // Returning false leaves the event unconsumed, so the list still scrolls and its rows
        // still receive touches.
        return false;
    }
}
