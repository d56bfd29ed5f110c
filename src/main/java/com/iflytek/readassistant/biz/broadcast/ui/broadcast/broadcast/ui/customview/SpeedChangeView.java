/*
 * Speed picker built from an inflated layout holding a SeekBar and a bubble label. Touches on the
 * bar's parent are redirected into the bar, each progress change moves the bubble, and the
 * callback receives the value only when a drag stops.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.voicereader.R;

public final class SpeedChangeView extends FrameLayout {
    SeekBar seekBar;
    TextView bubble;

    /**
     * Cached window position of the seek bar, shared by both bubble placement paths and fetched
     * again while unset or at an x of 0 or less.
     */
    int[] location;

    SpeedChangeCallback listener;

    public SpeedChangeView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.ra_view_speed_change_body, this);
        this.seekBar = ((SeekBar) findViewById(R.id.view_seek_bar));
        this.bubble = ((TextView) findViewById(R.id.speed_bubble));

        ((ViewGroup) seekBar.getParent()).setOnTouchListener(new SpeedChangeTouchListener(this));
        seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
    }

    public final void setProgress(int speed) {
        seekBar.setProgress(speed);
        // Setting progress also fires the change listener; the posted task then places the bubble
        // again on a later pass of the message queue.
        seekBar.post(new BubbleUpdateTask(this));
    }

    public final void setListener(SpeedChangeCallback listener) {
        this.listener = listener;
    }
}
