/*
 * Volume slider row whose SeekBar holds 0 to 100. setVolume maps a 0 to 1 value onto the bar, and
 * VolumeChangeListener maps it back when a drag ends.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.iflytek.readassistant.voicereader.R;

/**
 * 音量调整item(用拖动条调整播放音量)
 */
public class VolumeControlItemView extends FrameLayout {

    //拖动条
    private SeekBar seekBar;

    //音量改变监听器
    VolumeListener volumeListener;

    public VolumeControlItemView(Context context) {
        this(context, null, 0);
    }

    public VolumeControlItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_volume_control_item, this);

        //拖动条
        seekBar = (SeekBar) findViewById(R.id.volume_control_seek_bar);
        //拖动条最大值
        seekBar.setMax(100);
        //设置拖动监听器
        seekBar.setOnSeekBarChangeListener(new VolumeChangeListener(this));
    }

    /**
     * 设置音量，去刷新UI
     */
    public final void setVolume(float volume) {
        // The value is rounded to the nearest step, so 0.376 becomes 38. Setting progress from
        // code does not reach the VolumeListener, because only the end of a touch drag reports.
        seekBar.setProgress(Math.round(volume * 100));
    }

    /**
     * 设置音量改变监听器
     */
    public final void setVolumeListener(VolumeListener l) {
        this.volumeListener = l;
    }
}
