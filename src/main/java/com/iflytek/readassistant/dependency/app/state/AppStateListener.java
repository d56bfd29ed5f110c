/*
 * Callback receiving true on moving to the foreground, false otherwise.
 */
package com.iflytek.readassistant.dependency.app.state;

/**
 * 应用前后台状态监听
 */
public interface AppStateListener {
    void onAppStateChange(boolean foreground);
}
