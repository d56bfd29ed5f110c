/*
 * Receives the network state of a finished ping as a PingState constant.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stats;

public interface PingCallback {
    void onPingState(int state);
}
