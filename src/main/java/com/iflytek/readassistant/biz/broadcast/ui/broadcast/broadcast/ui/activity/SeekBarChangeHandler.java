/*
 * Three seek bar callbacks work together: a touch start shows the time bubble, each move by the
 * user updates its text and position, and release hides it and passes the bar's raw progress to
 * DocumentManager.seekTo.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.ys.core.util.TimeFormatter;

/**
 * While the user drags the seek bar, a bubble above the thumb shows the time; on release the
 * player seeks there (a character position for text items, milliseconds for audio items).
 */
final class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {
    final BroadcastActivity activity;

    SeekBarChangeHandler(BroadcastActivity broadcastActivity) {
        this.activity = broadcastActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Skips updates set by code and bars without a range; the second check also prevents a
        // division by zero below.
        if (!fromUser || seekBar.getMax() <= 0) {
            return;
        }
        // For a TTS cursor, progress is converted through progressToMillis; otherwise it is
        // already in milliseconds.
        int millis = this.activity.isTtsCursor() ? BroadcastActivity.progressToMillis(progress) : progress;
        this.activity.progressBarCurrentTextView.setText(TimeFormatter.formatDuration(millis));
        int trackWidth = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        // Thumb centre within the parent: with width 600 and 20 padding per side, the track is
        // 560, so progress 50 of 100 gives x + 20 + 280.
        float thumbX = seekBar.getX() + seekBar.getPaddingLeft() + trackWidth * (float) progress / seekBar.getMax();
        // Moving left by half the bubble width, which ContentViewLayoutListener sets to
        // screenSixthWidth, centres the bubble on the thumb.
        this.activity.progressBarCurrentTextView.setTranslationX(thumbX - BroadcastActivity.halfScreenSixthWidth);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        this.activity.progressBarCurrentTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        this.activity.progressBarCurrentTextView.setVisibility(View.INVISIBLE);
        DocumentManager.getInstance().seekTo(seekBar.getProgress());
    }
}
