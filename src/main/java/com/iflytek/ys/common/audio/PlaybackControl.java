package com.iflytek.ys.common.audio;

/**
 * 播放器状态控制器
 */
public abstract class PlaybackControl {
    /**
     * 是否正在播放
     */
    public abstract boolean isPlaying();

    /**
     * 暂停播放
     */
    public abstract void pause();

    /**
     * 恢复播放
     */
    public abstract void resume();

    /**
     * 是否是用户暂停状态
     */
    public abstract boolean isUserPaused();
}
