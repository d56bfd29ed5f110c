/*
 * Acts as the InvocationHandler behind a dynamic proxy, turning calls on the proxied listener
 * interface into RewardVideoAdListener calls matched by method name. Call arguments are ignored
 * and every call returns null.
 */
package com.veldaro.sdk.ad.rewardvideo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

// Forwards the reflectively proxied listener callbacks to the SDK listener
final class RewardVideoAdHandler implements InvocationHandler {
    final RewardVideoAdWrapper owner;
    final RewardVideoAdListener listener;

    RewardVideoAdHandler(RewardVideoAdWrapper wrapper, RewardVideoAdListener listener) {
        this.owner = wrapper;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        String methodName = method.getName();
        switch (methodName) {
            case "onAdSuccess":
                // onAdSuccess hands back the wrapper rather than any argument of the proxied call.
                this.listener.onAdSuccess(this.owner);
                break;
            case "onAdFailed":
                this.listener.onAdFailed();
                break;
            case "onAdClick":
                this.listener.onAdClick();
                break;
            case "onVideoPlayComplete":
                this.listener.onVideoPlayComplete();
                break;
            case "onVideoPlayError":
                this.listener.onVideoPlayError();
                // onVideoPlayError falls through to here, and onVideoPlayStart, like any unlisted
                // method, triggers no callback.
                case "onVideoPlayStart":
                default:
                    break;
        }
        return null;
    }

}
