/*
 * Receives the device id after a successful push registration; it is not called on failure.
 */
package com.iflytek.ys.common.push;

public interface RegisterCallback {
    void onRegistered(String str);
}
