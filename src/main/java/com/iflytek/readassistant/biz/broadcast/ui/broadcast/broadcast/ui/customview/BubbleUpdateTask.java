/*
 * Places the speed bubble above the seek bar thumb and shows the current progress as its text.
 * SpeedChangeView posts it after setting progress, and it repeats the placement math that
 * SpeedSeekBarListener runs on each change.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

final class BubbleUpdateTask implements Runnable {
    final SpeedChangeView speedChangeView;

    BubbleUpdateTask(SpeedChangeView speedChangeView) {
        this.speedChangeView = speedChangeView;
    }

    @Override
    public final void run() {
        int offset = speedChangeView.seekBar.getPaddingLeft();
        int w = speedChangeView.bubble.getWidth();
        if (speedChangeView.location == null || speedChangeView.location[0] <= 0) {
            speedChangeView.location = new int[2];
            speedChangeView.seekBar.getLocationInWindow(speedChangeView.location);
        }
        // For example, with the bar at window x 40, padding 16, a bubble 60 wide, a bar 332 wide
        // and progress 50 of 100: x = 26, delta = 150, and the bubble lands at 176.
        int x = speedChangeView.location[0] - w / 2 + offset;
        int width = speedChangeView.seekBar.getWidth();
        float ratio = speedChangeView.seekBar.getProgress() * 1.0f / speedChangeView.seekBar.getMax();
        int delta = (int) ((width - offset * 2) * ratio);
        speedChangeView.bubble.setX(x + delta);
        speedChangeView.bubble.setText("" + speedChangeView.seekBar.getProgress());
    }
}
