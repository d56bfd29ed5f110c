package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.readassistant.dependency.base.convert.CallbackUtils2;
import com.iflytek.ys.core.callback.Callback;

/**
 * 回调通知工具（同CallbackUtils2）
 */
public final class CallbackUtils {

    private CallbackUtils() {
    }

    public static void notifyListener(Callback<?> listener, String errorCode, String errorMessage, long requestId) {
        CallbackUtils2.notifyListener(listener, errorCode, errorMessage, requestId);
    }
}
