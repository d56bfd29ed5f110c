package com.iflytek.readassistant.biz.listenfavorite.ui.document;

/**
 * 播报模式
 */
public enum PlayMode {
    /**
     * noPlay skips playback in playDocument, but the unsaved path still plays and only skips
     * opening the screen.
     */
    noPlay, // 不播报
    playBackground, // 后台播报
    playForeground // 前台播报
}
