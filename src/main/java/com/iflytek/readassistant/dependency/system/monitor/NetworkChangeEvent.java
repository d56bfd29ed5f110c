/*
 * A broadcast event whose action is always ConnectivityManager.CONNECTIVITY_ACTION.
 */
package com.iflytek.readassistant.dependency.system.monitor;

import android.net.ConnectivityManager;

import com.iflytek.readassistant.dependency.system.broadcast.SystemBroadcastEvent;

/**
 * 网络状态变化事件
 */
public class NetworkChangeEvent extends SystemBroadcastEvent {
    public NetworkChangeEvent() {
        super(ConnectivityManager.CONNECTIVITY_ACTION);
    }
}
