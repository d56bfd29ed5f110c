package com.iflytek.readassistant.biz.bgmusic.ui;

/**
 * 音量改变监听器
 */
public interface VolumeListener {

    /**
     * 改变的音量值
     *
     * @param value 音量值
     */
    void onVolumeChanged(float value);
}
