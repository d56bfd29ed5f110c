/*
 * Receives the result of a skin switch: onSkinApplied on success, onSkinFailed on failure.
 */
package com.iflytek.readassistant.dependency.nightmode;

/**
 * 夜间模式切换监听器
 */
public interface NightModeListener {
    void onSkinApplied();

    void onSkinFailed();
}
