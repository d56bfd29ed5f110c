/*
 * Wraps a reward video ad object built entirely through reflection, so the SDK has no compile-time
 * link to its class. The constructor creates it with a proxied listener, and loadRewardAd later
 * calls its loadAd method.
 */
package com.veldaro.sdk.ad.rewardvideo;

import android.content.Context;

import com.veldaro.sdk.ad.util.ReflectUtils;

import java.lang.reflect.Method;

public final class RewardVideoAdWrapper {
    /**
     * Holds the reflectively created ad object, not the listener proxy; loadRewardAd does nothing
     * while it is null.
     */
    private Object proxy;

    public RewardVideoAdWrapper(Context context, String str, final RewardVideoAdListener adListener) {
        Class load = ReflectUtils.loadClass("");
        Class load2 = ReflectUtils.loadClass("");
        Class[] clsArr = new Class[]{Context.class, String.class, load2};
        // The ad object is created reflectively, with a dynamic proxy standing in for its listener
        this.proxy = ReflectUtils.newInstance(ReflectUtils.findConstructor(load, clsArr), new Object[]{context, str, ReflectUtils.newProxy(load2, new RewardVideoAdHandler(this, adListener))});
    }

    public final Object getProxy() {
        return this.proxy;
    }

    public final void loadRewardAd() {
        if (this.proxy != null) {
            Class load = ReflectUtils.loadClass("");
            // Builds the load parameters through a builder: a no-argument constructor, then
            // setFetchTimeout with 3000, then build.
            Object params = ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.newInstance(ReflectUtils.findConstructor(load, new Class[0])), ReflectUtils.findMethod(load, "setFetchTimeout", Long.TYPE), Integer.valueOf(3000)), ReflectUtils.findMethod(load, "build", new Class[0]));
            Method loadAd = ReflectUtils.findMethod(this.proxy.getClass(), "loadAd", new Class[]{params.getClass()});
            ReflectUtils.invokeMethod(this.proxy, loadAd, params);
        }
    }
}
