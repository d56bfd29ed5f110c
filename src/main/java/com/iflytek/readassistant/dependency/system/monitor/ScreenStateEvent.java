/*
 * A broadcast event subclass that forwards the given action unchanged; nothing limits which action
 * is passed.
 */
package com.iflytek.readassistant.dependency.system.monitor;

import com.iflytek.readassistant.dependency.system.broadcast.SystemBroadcastEvent;

/**
 * 屏幕亮灭事件，action为android.intent.action.SCREEN_ON或SCREEN_OFF
 */
public class ScreenStateEvent extends SystemBroadcastEvent {
    public ScreenStateEvent(String action) {
        super(action);
    }
}
