package com.veldaro.sdk.ad.xiaomi.interstitial;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.Method;

public final class XiaomiInterstitial {

    private Object adWorker;

    public XiaomiInterstitial(Activity activity, String releaseId, InterstitialCallback callback) {
        Class sdkClass = ReflectUtils.loadClass("");

        Method isSdkReadyMethod = ReflectUtils.findMethod(sdkClass, "isSdkReady");

        boolean isInited = (boolean) ReflectUtils.invokeMethod(sdkClass, isSdkReadyMethod);
        if (isInited) {
            try {
                Class listenerClass = ReflectUtils.loadClass("");
                Class workerFactoryClass = ReflectUtils.loadClass("");
                Class adTypeClass = ReflectUtils.loadClass("");

                Method getAdWorkerMethod = ReflectUtils.findMethod(workerFactoryClass, "getAdWorker", Context.class, ViewGroup.class, listenerClass, adTypeClass);

                adWorker = ReflectUtils.invokeMethod(workerFactoryClass,
                        getAdWorkerMethod,
                        activity,
                        (ViewGroup) activity.getWindow().getDecorView(),
                        ReflectUtils.newProxy(listenerClass, new InterstitialAdListenerHandler(this, callback)),
                        ReflectUtils.getStaticField(adTypeClass, "AD_INTERSTITIAL"));
                Method m = ReflectUtils.findMethod(adWorker.getClass(), "load", String.class);
                ReflectUtils.invokeMethod(adWorker, m, releaseId);
            } catch (Exception e) {
                callback.onFailed(this, e.getMessage());
            }
        } else {
            callback.onFailed(this, "sdk is not ready, reinit");
            // reinit xiaomi sdk.
            AdConfig.getInstance(APCore.getContext());
            String appId = AdConfig.getXiaomiId();
            if (appId != null) {
                Logger.info("APXiaomiInterstitial", "reinit xiaomi sdk using appID: " + appId);
                Class initListenerClass = ReflectUtils.loadClass("");
                String methodName = "init";
                Method method = ReflectUtils.findMethod(sdkClass, methodName, Context.class, String.class, String.class, String.class, initListenerClass);
                ReflectUtils.invokeMethod(sdkClass, method, APCore.getContext(), appId, "fake_app_key", "fake_app_token",
                        ReflectUtils.newProxy(initListenerClass, new XiaomiSdkInitHandler(this)));
            }
        }
    }

    public final void destroy() {
        if (adWorker != null) {
            try {
                Method m = ReflectUtils.findMethod(adWorker.getClass(), "recycle");
                ReflectUtils.invokeMethod(adWorker, m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isReady() {
        if (adWorker != null) {
            try {
                Method m = ReflectUtils.findMethod(adWorker.getClass(), "isReady");
                return (boolean) ReflectUtils.invokeMethod(adWorker, m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public final void show() {
        if (isReady()) {
            try {
                Method m = ReflectUtils.findMethod(adWorker.getClass(), "show");
                ReflectUtils.invokeMethod(adWorker, m);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
