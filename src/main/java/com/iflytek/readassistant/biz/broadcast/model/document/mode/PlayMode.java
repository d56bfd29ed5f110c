/*
 * Four play modes: only ORDER returns false from canPlayNext, and the other three always return
 * true.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.mode;

/**
 * 播放模式：顺序播放、随机播放、列表循环、单篇循环。名称按name()保存在设置中。
 */
public enum PlayMode {
    ORDER,

    RANDOM,

    ORDER_RECYCLE,

    SINGE_RECYCLE;

    /**
     * 当前模式下是否总有下一篇可播：只有顺序播放会在列表末尾停下
     */
    public boolean canPlayNext() {
        return this != ORDER;
    }
}
