package com.iflytek.ys.common.drip;

/**
 * 播放状态 暂停/播放中/未播放/销毁中
 */
public enum DripState {
    /**
     * 未初始化
     */
    UNINIT,
    /**
     * 空闲
     */
    IDLE,
    /**
     * 运行中
     */
    RUNNING,
    /**
     * 暂停中
     */
    PAUSE,
    /**
     * 停止中
     */
    STOPPING;
}
