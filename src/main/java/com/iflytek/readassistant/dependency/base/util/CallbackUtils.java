/*
 * Forwards notifyListener, with its arguments unchanged, to the convert package's CallbackUtils,
 * so both entry points behave the same.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.ys.core.callback.Callback;

/**
 * 回调通知工具（同convert.CallbackUtils）
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static void notifyListener(Callback<?> listener, String errorCode, String errorMessage, long requestId) {
        com.iflytek.readassistant.dependency.base.convert.CallbackUtils.notifyListener(listener, errorCode, errorMessage, requestId);
    }
}
