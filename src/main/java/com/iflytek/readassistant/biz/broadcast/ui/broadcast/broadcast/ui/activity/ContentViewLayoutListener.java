package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.view.View;
import android.view.ViewGroup;

/**
 * Runs once the progress area is laid out: the time bubble above the seek bar gets a sixth of the
 * screen width, so SeekBarChangeHandler can centre it on the thumb, and it stays hidden until the
 * user drags.
 */
final class ContentViewLayoutListener implements Runnable {
    final BroadcastActivity activity;

    ContentViewLayoutListener(BroadcastActivity broadcastActivity) {
        this.activity = broadcastActivity;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = this.activity.progressBarCurrentTextView.getLayoutParams();
        params.width = (int) BroadcastActivity.screenSixthWidth;
        this.activity.progressBarCurrentTextView.setLayoutParams(params);
        this.activity.progressBarCurrentTextView.setVisibility(View.INVISIBLE);
    }
}
