/*
 * Keeps the bubble over the thumb while the speed slider moves and reports the final value to
 * SpeedChangeView's callback when a drag ends. The placement math matches BubbleUpdateTask.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.widget.SeekBar;

final class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SpeedChangeView speedChangeView;

    SpeedSeekBarListener(SpeedChangeView speedChangeView) {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int offset = seekBar.getPaddingLeft();
        int w = speedChangeView.bubble.getWidth();
        if (speedChangeView.location == null || speedChangeView.location[0] <= 0) {
            speedChangeView.location = new int[2];
            speedChangeView.seekBar.getLocationInWindow(speedChangeView.location);
        }
        int x = speedChangeView.location[0] - w / 2 + offset;
        int width = speedChangeView.seekBar.getWidth();
        float ratio = speedChangeView.seekBar.getProgress() * 1.0f / speedChangeView.seekBar.getMax();
        // Thumb travel excludes the padding on both sides, taken as equal: progress 25 of 100 on a
        // bar 332 wide with padding 16 gives a delta of (332 - 32) * 0.25 = 75.
        int delta = (int) ((width - offset * 2) * ratio);
        speedChangeView.bubble.setX(x + delta);
        speedChangeView.bubble.setText("" + speedChangeView.seekBar.getProgress());
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The callback is optional; if none is set, the end of a drag is ignored.
        if (speedChangeView.listener != null)
            speedChangeView.listener.onSpeedChanged(seekBar.getProgress());
    }
}
