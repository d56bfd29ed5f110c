/*
 * Reports the seek bar position to VolumeControlItemView's VolumeListener as a volume from 0 to 1,
 * and only when the user lets go of the bar.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.widget.SeekBar;

/**
 * 播放音量拖动条改变监听器
 */
final class VolumeChangeListener implements SeekBar.OnSeekBarChangeListener {

    final VolumeControlItemView volumeView;

    VolumeChangeListener(VolumeControlItemView v) {
        this.volumeView = v;
    }

    /**
     * SeekBar正在拖动时的回调函数
     * @param seekBar the seek bar
     * @param progress 已经拖动到的刻度大小
     * @param fromUser 是否由用户操作
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    /**
     * SeekBar开始拖动时回调的函数
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        //does nothing here
    }

    /**
     * SeekBar停止拖动时回调的函数
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        if (null != volumeView.volumeListener) {
            int progressValue = seekBar.getProgress();
            // Casting before dividing keeps the fraction. With max 100, progress 37 gives 0.37,
            // whereas integer division would give 0.
            float volume = (float) progressValue / 100;
            volumeView.volumeListener.onVolumeChanged(volume);
        }
    }
}
