/*
 * Logs the outcome of Xiaomi SDK initialization for APAD, which wraps this handler in a proxy of
 * the SDK's listener interface.
 */
package com.veldaro.sdk.ad;

import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Receives the Xiaomi SDK's init callbacks through a dynamic proxy.
final class XiaomiInitListener implements InvocationHandler {
    final APAD owner;

    XiaomiInitListener(APAD owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        // Dispatch is by method name only. Any other name falls through, and every call returns
        // null.
        final String method_name = method.getName();
        switch (method_name) {
            case "onSdkInitSuccess":
                Logger.info("APAD", "xiaomi sdk init success");
                break;
            case "onSdkInitFailed":
                Logger.info("APAD", "xiaomi sdk init failed.");
                break;
        }
        return null;
    }
}
