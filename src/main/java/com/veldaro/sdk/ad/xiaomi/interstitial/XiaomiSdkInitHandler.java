package com.veldaro.sdk.ad.xiaomi.interstitial;

import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class XiaomiSdkInitHandler implements InvocationHandler {

    final XiaomiInterstitial owner;

    XiaomiSdkInitHandler(XiaomiInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objects) {
        switch (method.getName()) {
            case "onSdkInitSuccess":
                Logger.info("APXiaomiInterstitial", "xiaomi sdk init success");
                break;
            case "onSdkInitFailed":
                Logger.info("APXiaomiInterstitial", "xiaomi sdk init failed.");
                break;
        }
        return null;
    }
}
