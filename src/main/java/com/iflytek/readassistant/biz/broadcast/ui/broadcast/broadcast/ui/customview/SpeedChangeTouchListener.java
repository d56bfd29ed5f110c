/*
 * Forwards every touch on the seek bar's parent into the seek bar and consumes it, so the whole
 * surrounding area drives the slider.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;

final class SpeedChangeTouchListener implements View.OnTouchListener {
    final SpeedChangeView speedChangeView;

    SpeedChangeTouchListener(SpeedChangeView speedChangeView) {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        speedChangeView.seekBar.dispatchTouchEvent(event);
        return true;
    }
}
