package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

/**
 * 播放模块回调
 */
public interface BroadcastPlayCallback {
    /**
     * 播放开始回调
     */
    void onPlayStart();

    /**
     * 播放暂停回调
     */
    void onPlayPause();

    /**
     * 播放完成回调
     */
    void onPlayEnd();
}
