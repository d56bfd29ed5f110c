/*
 * The two app-wide visibility transitions that AppStateManager posts.
 */
package com.iflytek.readassistant.dependency.lifecycle.appstate;

/**
 * 应用前后台切换事件
 */
public enum AppStateEvent {
    foreground, background
}
