package com.veldaro.sdk.ad.xiaomi.interstitial;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class InterstitialAdListenerHandler implements InvocationHandler {

    final XiaomiInterstitial owner;
    final InterstitialCallback callback;

    InterstitialAdListenerHandler(XiaomiInterstitial owner, InterstitialCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o, Method method, Object[] objects) {
        switch (method.getName()) {
            case "onAdClick":
                callback.onClick();
                break;
            case "onAdDismissed":
                callback.onDismiss();
                break;
            case "onAdFailed":
                String msg = (String) objects[0];
                callback.onFailed(owner, msg);
                break;
            case "onAdLoaded":
                callback.onLoaded(owner);
                break;
        }
        return null;
    }
}
