/*
 * Loads an interstitial ad from one of many ad networks and later shows and releases whichever one
 * was picked. getPlatformOrder checks that a preferred image size exists (loadConfig sets it) and
 * then calls the inherited load(), which leads to loadPlatform once per platform name. Each branch
 * builds that network's ad object, mostly through ReflectUtils from stored class-name strings. It
 * attaches a listener or handler that gets this instance, the slot weight, a request time and the
 * AdSlot, so results come back through that object and not as a return value. doShow shows the ad
 * held by getShowPlatform(), with a dialog for native ads, and destroy tears down every entry in
 * getLoadedPlatforms() and clears the list.
 */
package com.veldaro.sdk.ad.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.xiaomi.interstitial.XiaomiInterstitial;
import com.veldaro.sdk.ad.listener.AdListenerDispatcher;
import com.veldaro.sdk.ad.listener.LoadListener;
import com.veldaro.sdk.ad.nativead.ApiNative;
import com.veldaro.sdk.ad.nativead.GdtNative;
import com.veldaro.sdk.ad.nativead.InmobiNativeAd;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.TtNativeAd;
import com.veldaro.sdk.ad.nativead.ZkNativeAd;
import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.DeviceUtils;
import com.veldaro.sdk.core.util.Logger;

import io.presage.interstitial.PresageInterstitial;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

public final class InterstitialAd extends BaseAd {
    /**
     * Preferred ad image size in pixels. Both stay 0 until loadConfig sets them to 1080 by 1920.
     * The native loaders, through setSize, and the "tt" slot builder read them when each load
     * starts.
     */
    private int imageWidth = 0;
    private int imageHeight = 0;
    /**
     * Holds the most recent "inmobi_native" ad. Each new load of that platform replaces it.
     */
    private Object nativeAd;
    /**
     * Holds the most recent "inmobi" interstitial instance. Each new load of that platform
     * replaces it.
     */
    private Object inmobiAd;
    /**
     * Holds the most recent "vivo" ad instance. It has package access, unlike the other ad fields.
     */
    Object vivoAd;

    /**
     * Passes the interstitial type label and three string keys to BaseAd, along with a dispatcher
     * that wraps only the load listener, since its other two slots are null.
     */
    public InterstitialAd(Activity activity, String slotID, LoadListener loadListener) {
        super(activity, slotID, AdType.AD_TYPE_INTERSTITIAL.getLabel(), "ad_interstitial_retry_count",
            "ad_interstitial_retry_interval", "ad_interstitial", new AdListenerDispatcher(null, loadListener, null));
    }

    /**
     * Kept empty: loading begins from getPlatformOrder, not from this hook.
     */
    @Override
    protected final void onCreate() {
    }

    @Override
    protected final void onStart() {
    }

    /**
     * Forwards the resume only to loaded ads that are NativeBase instances. Reflection-based
     * platform ads get no resume call here.
     */
    @Override
    protected final void onResume() {
        Logger.info("APInterstitial", "veldaro_interstitial activity onResume trigger.");
        for (AdResult adResult : getLoadedPlatforms()) {
            if (adResult.getAd() instanceof NativeBase) {
                ((NativeBase) adResult.getAd()).onResume();
            }
        }
    }

    /**
     * Mirrors onResume: only NativeBase ads among the loaded platforms receive the pause.
     */
    @Override
    protected final void onPause() {
        Logger.info("APInterstitial", "veldaro_interstitial activity onPause trigger.");
        for (AdResult adResult : getLoadedPlatforms()) {
            if (adResult.getAd() instanceof NativeBase) {
                ((NativeBase) adResult.getAd()).onPause();
            }
        }
    }

    @Override
    protected final void onStop() {
    }

    /**
     * Shares its cleanup with the public destroy(), so an activity destroy releases the same ads
     * as an explicit call.
     */
    @Override
    protected final void onDestroy() {
        destroy();
    }

    @Override
    protected final void onSaveState() {
    }

    @Override
    protected final List<String> getDefaultPlatforms() {
        // Fourteen platform names. Each one has a matching case in loadPlatform, and any other
        // name reaches the default branch, which starts nothing and triggers no callback.
        return Arrays.asList("inmobi_native", "inmobi", "gdt", "tt", "tt_native", "gdt_native", "api", "tcash", "zk_native", "vivo", "oppo", "meizu", "xiaomi", "tt_video_interstitial");
    }

    @Override
    protected final void loadPlatform(String platform, AdSlot adSlot) {
        // Slot id and weight come from the AdSlot. Every case passes the weight to its handler so
        // the result can be ranked against other platforms.
        String slotId = adSlot.getSlotId();
        int weight = adSlot.getWeight();
        switch (platform) {
            // Reflection path: build the ad with activity, app id and slot id, then install the
            // listener proxy, then call loadAD. The listener must be set before loading so the
            // load callbacks reach GdtHandler.
            case "gdt": {
                String appID = adSlot.getAppId();
                // Each case takes its own request time just before starting the load and hands it
                // to the handler or AdResult.
                final long requestTime = getRequestTime();
                Logger.logToFile("APInterstitial", "gdt veldaro_interstitial ad load，appID:" + appID + ",slotID:" + slotId + ",weight :" + weight);
                String AD_CLASS_INTERSTITIAL = "Y29tLnFxLmUuYWRzLmludGVyc3RpdGlhbC5JbnRlcnN0aXRpYWxBRA==";
                String AD_LISTENER_CLASS_GDT = "Y29tLnFxLmUuYWRzLmludGVyc3RpdGlhbC5JbnRlcnN0aXRpYWxBRExpc3RlbmVy";
                Class adClassGdt = ReflectUtils.loadClass(AD_CLASS_INTERSTITIAL);
                Class adListenerClassGdt = ReflectUtils.loadClass(AD_LISTENER_CLASS_GDT);
                Constructor constructor = ReflectUtils.findConstructor(adClassGdt, Activity.class, String.class, String.class);
                Object obj = ReflectUtils.newInstance(constructor, getActivity(), appID, slotId);
                // GdtHandler also gets the ad object itself, because here the listener is attached
                // after construction and not built into it.
                Object o2 = ReflectUtils.newProxy(adListenerClassGdt, new GdtHandler(this, weight, obj, requestTime, adSlot));
                Method method = ReflectUtils.findMethod(adClassGdt, "setADListener", adListenerClassGdt);
                ReflectUtils.invokeMethod(obj, method, o2);
                Method method1 = ReflectUtils.findMethod(adClassGdt, "loadAD");
                ReflectUtils.invokeMethod(obj, method1);
                break;
            }
            case "inmobi_native": {
                final long requestTime = getRequestTime();
                // Stored in the field, then sized before load() so the request uses the current
                // imageWidth and imageHeight.
                nativeAd = new InmobiNativeAd(getActivity(), AdType.AD_TYPE_INTERSTITIAL, adSlot, getSlotId(), new InmobiNativeAdListener(this, weight, requestTime, adSlot));
                ((InmobiNativeAd) nativeAd).setSize(imageWidth, imageHeight);
                ((InmobiNativeAd) nativeAd).load();
                break;
            }
            case "inmobi": {
                String appID = adSlot.getAppId();
                final long requestTime = getRequestTime();

                // Any parse failure leaves 0. For example, slotId "abc" throws, placementId stays
                // 0, and the check below reports the platform as failed. A slotId of "0" ends the
                // same way.
                long placementId = 0;
                try {
                    placementId = Long.parseLong(slotId);
                } catch (Exception ignored) {
                }
                Logger.logToFile("APInterstitial", "inmobi veldaro_interstitial ad load, appID:" + appID + ",slotID:" + placementId + ",weight:" + weight);
                if (placementId == 0) {
                    // Returns right after reporting, so no reflection work happens for an unusable
                    // placement id.
                    onPlatformLoadFailed(new AdResult(weight, "inmobi", null, requestTime, adSlot), "no avaliable ad platform.");
                    return;
                }
                String INMOBI_CLASS_SDK = "Y29tLmlubW9iaS5zZGsuSW5Nb2JpU2Rr";
                Class classDkSdk = ReflectUtils.loadClass(INMOBI_CLASS_SDK);
                Method method = ReflectUtils.findMethod(classDkSdk, "init", Context.class, String.class);
                // Invoked on the class object, which makes it a static init call. It runs with the
                // activity and app id before the interstitial class is loaded and constructed.
                ReflectUtils.invokeMethod(classDkSdk, method, getActivity(), appID);

                String INMOBI_CLASS_INTERSTITIAL = "Y29tLmlubW9iaS5hZHMuSW5Nb2JpSW50ZXJzdGl0aWFs";
                String INMOBI_CLASS_LISTENER = "Y29tLmlubW9iaS5hZHMuSW5Nb2JpSW50ZXJzdGl0aWFsJEludGVyc3RpdGlhbEFkTGlzdGVuZXIy";
                Class classInterstitial = ReflectUtils.loadClass(INMOBI_CLASS_INTERSTITIAL);
                Class classListener = ReflectUtils.loadClass(INMOBI_CLASS_LISTENER);
                Constructor interstitialAdConstructor = ReflectUtils.findConstructor(classInterstitial, Context.class, long.class, classListener);
                // The proxy is created first because this platform's constructor takes the
                // listener as an argument. The handler also receives the interstitial class for
                // its own reflective calls.
                Object handler = ReflectUtils.newProxy(classListener, new InmobiHandler(this, weight, requestTime, adSlot, classInterstitial));
                // Constructor arguments follow the lookup above: a Context, the parsed long
                // placement id and the listener proxy.
                inmobiAd = ReflectUtils.newInstance(interstitialAdConstructor, getActivity(), placementId, handler);
                Method loadMethod = ReflectUtils.findMethod(classInterstitial, "load");
                ReflectUtils.invokeMethod(inmobiAd, loadMethod);
                break;
            }
            // Reads its own copies of the app id, slot id and weight. codeID equals slotId and
            // priority equals weight.
            case "tt": {
                String appID = adSlot.getAppId();
                String codeID = adSlot.getSlotId();
                int priority = adSlot.getWeight();
                final long requestTime = getRequestTime();
                Logger.logToFile("APInterstitial", "tt interstitial ad load: appID:" + appID + ", slotID:" + codeID + ",weight:" + priority);
                String TT_CLASS_INTER = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWRNYW5hZ2VyRmFjdG9yeQ==";
                Class classInter = ReflectUtils.loadClass(TT_CLASS_INTER);
                Method factoryMethod = ReflectUtils.findMethod(classInter, "getInstance", Context.class);
                // The static factory is called with the activity. Every later setup call goes to
                // this returned manager, and each method is looked up on its runtime class.
                Object adManager = ReflectUtils.invokeMethod(classInter, factoryMethod, getActivity());
                {
                    Method method_setNetworkType = ReflectUtils.findMethod(adManager.getClass(), "setDirectDownloadNetworkType", int[].class);
                    String TT_CLASS_CONSTANT = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWRDb25zdGFudA==";
                    Class classConstant = ReflectUtils.loadClass(TT_CLASS_CONSTANT);
                    // direct downloads over mobile networks only when allowed, otherwise wifi only
                    if (APAD.isEnabled()) {
                        // The int array is wrapped in an Object array so it arrives as the single
                        // int[] parameter, not spread out as varargs.
                        ReflectUtils.invokeMethod(adManager, method_setNetworkType, new Object[]{new int[]{
                            ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_2G"),
                            ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_3G"),
                            ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_4G"),
                            ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_WIFI")}});
                    } else {
                        ReflectUtils.invokeMethod(adManager, method_setNetworkType, new Object[]{new int[]{
                            ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_WIFI")}});
                    }
                    // App id and app name are set on the manager before the permission request and
                    // before the ad native object is created from it.
                    String method_setAppId = "setAppId";
                    final Method method1 = ReflectUtils.findMethod(adManager.getClass(), method_setAppId, String.class);
                    ReflectUtils.invokeMethod(adManager, method1, appID);

                    String method_setName = "setName";
                    Method name = ReflectUtils.findMethod(adManager.getClass(), method_setName, String.class);
                    ReflectUtils.invokeMethod(adManager, name, CoreUtils.getAppName(getActivity()));

                    String method_request = "requestPermissionIfNecessary";
                    Method request = ReflectUtils.findMethod(adManager.getClass(), method_request, Context.class);
                    ReflectUtils.invokeMethod(adManager, request, getActivity());

                    String TT_CLASS_BUILDER = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLkFkU2xvdCRCdWlsZGVy";
                    Class classBuilder = ReflectUtils.loadClass(TT_CLASS_BUILDER);
                    Constructor builderConstructor = ReflectUtils.findConstructor(classBuilder);
                    // A fresh builder per load. Each setter below returns the builder that the
                    // next call uses, so the chain order matters only in that each result feeds
                    // the next.
                    Object builder = ReflectUtils.newInstance(builderConstructor);

                    Method method_setCodeId = ReflectUtils.findMethod(classBuilder, "setCodeId", String.class);
                    Method method_setImageAcceptedSize = ReflectUtils.findMethod(classBuilder, "setImageAcceptedSize", int.class, int.class);
                    Method method_setSupportDeepLink = ReflectUtils.findMethod(classBuilder, "setSupportDeepLink", boolean.class);
                    Method method_setAdCount = ReflectUtils.findMethod(classBuilder, "setAdCount", int.class);
                    Method method_build = ReflectUtils.findMethod(classBuilder, "build");
                    Object obj1 = ReflectUtils.invokeMethod(builder, method_setCodeId, codeID);
                    // Uses the preferred size, so after loadConfig the slot asks for 1080 by 1920.
                    // Without it the slot would ask for 0 by 0.
                    Object obj2 = ReflectUtils.invokeMethod(obj1, method_setImageAcceptedSize, imageWidth, imageHeight);
                    Object obj3 = ReflectUtils.invokeMethod(obj2, method_setSupportDeepLink, true);
                    // Requests exactly one ad for this slot.
                    Object obj4 = ReflectUtils.invokeMethod(obj3, method_setAdCount, 1);
                    Object entity = ReflectUtils.invokeMethod(obj4, method_build);

                    Method method_createAdNative = ReflectUtils.findMethod(adManager.getClass(), "createAdNative", Context.class);
                    Object adNative = ReflectUtils.invokeMethod(adManager, method_createAdNative, getActivity());

                    String TT_CLASS_INTERACTION_LISTENER = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWROYXRpdmUkSW50ZXJhY3Rpb25BZExpc3RlbmVy";
                    Class classInteraction = ReflectUtils.loadClass(TT_CLASS_INTERACTION_LISTENER);
                    // Found with the runtime class of the built slot object and the interaction
                    // listener type, then invoked with a proxy that routes the callbacks to
                    // TtInteractionHandler.
                    Method method_load = ReflectUtils.findMethod(adNative.getClass(), "loadInteractionAd", entity.getClass(), classInteraction);
                    ReflectUtils.invokeMethod(adNative, method_load, entity,
                        ReflectUtils.newProxy(classInteraction, new TtInteractionHandler(this, priority, requestTime, adSlot)));
                }
                break;
            }
            case "api": {
                final long requestTime = getRequestTime();
                // Same pattern as the other native branches: construct with the listener, set the
                // preferred size, then load. The local object is not kept in a field.
                ApiNative apiNative = new ApiNative(getActivity(), AdType.AD_TYPE_INTERSTITIAL, adSlot, getSlotId(), new ApiNativeAdListener(this, weight, requestTime, adSlot));
                apiNative.setSize(imageWidth, imageHeight);
                apiNative.load();
                break;
            }
            case "zk_native": {
                final long requestTime = getRequestTime();
                ZkNativeAd zkNativeAd = new ZkNativeAd(getActivity(), AdType.AD_TYPE_INTERSTITIAL, adSlot, getSlotId(), new ZkNativeAdListener(this, weight, requestTime, adSlot));
                zkNativeAd.setSize(imageWidth, imageHeight);
                zkNativeAd.load();
                break;
            }
            case "tt_native": {
                final long requestTime = getRequestTime();
                TtNativeAd ttNativeAd = new TtNativeAd(getActivity(), AdType.AD_TYPE_INTERSTITIAL, adSlot, getSlotId(), new TtNativeAdListener(this, weight, requestTime, adSlot));
                ttNativeAd.setSize(imageWidth, imageHeight);
                // Selects the default layout constant for this native ad, in addition to the size.
                ttNativeAd.setNativeAdType(TtNativeAd.DEFAULT_LAYOUT);
                ttNativeAd.load();
                break;
            }
            case "gdt_native": {
                final long requestTime = getRequestTime();
                GdtNative gdtNative = new GdtNative(getActivity(), AdType.AD_TYPE_INTERSTITIAL, adSlot, getSlotId(), new GdtNativeAdListener(this, weight, requestTime, adSlot));
                gdtNative.setSize(imageWidth, imageHeight);
                gdtNative.load();
                break;
            }
            case "tcash": {
                final long requestTime = getRequestTime();
                // Uses the library classes directly, without reflection. The fully qualified
                // io.presage AdConfig avoids a clash with the imported util AdConfig. It is built
                // from the slot id.
                final PresageInterstitial presageInterstitial = new PresageInterstitial(getActivity(), new io.presage.common.AdConfig(slotId));
                // The callback keeps the PresageInterstitial instance so it can be handed on when
                // the load reports back.
                presageInterstitial.setInterstitialCallback(new PresageCallback(this, weight, requestTime, adSlot, presageInterstitial));
                presageInterstitial.load();
                break;
            }
            case "vivo": {
                final long requestTime = getRequestTime();
                Logger.info("APInterstitial", "vivo ad load, slotID:" + slotId + ",weight:" + weight);
                String classPath = "Y29tLnZpdm8ubW9iaWxlYWQuaW50ZXJzdGl0aWFsLlZpdm9JbnRlcnN0aWFsQWQ=";
                String listenerInterface = "Y29tLnZpdm8ubW9iaWxlYWQubGlzdGVuZXIuSUFkTGlzdGVuZXI=";
                Class classAd = ReflectUtils.loadClass(classPath);
                Class classListener = ReflectUtils.loadClass(listenerInterface);
                Constructor cons = ReflectUtils.findConstructor(classAd, Activity.class, String.class, classListener);
                Object proxy = ReflectUtils.newProxy(classListener, new VivoAdHandler(this, weight, requestTime, adSlot));
                // The listener proxy goes into the constructor, so no separate setter call is
                // needed before load.
                vivoAd = ReflectUtils.newInstance(cons, getActivity(), slotId, proxy);
                Method loadMethod = ReflectUtils.findMethod(classAd, "load");
                ReflectUtils.invokeMethod(vivoAd, loadMethod);
                break;
            }
            case "oppo": {
                final long requestTime = getRequestTime();
                Logger.info("APInterstitial", "oppo ad load, slotID:" + slotId + ",weight:" + weight);
                String classPath = "Y29tLm9wcG8ubW9iYWQuYXBpLk1vYkFkTWFuYWdlcg==";
                Class classMl = ReflectUtils.loadClass(classPath);
                Method getInstanceMethod = ReflectUtils.findMethod(classMl, "getInstance");
                Object managerObject = ReflectUtils.invokeMethod(classMl, getInstanceMethod);
                Method initMethod = ReflectUtils.findMethod(classMl, "init", Context.class, String.class);
                // Init uses the application context and the id from AdConfig, not
                // adSlot.getAppId(). The ad itself is built with the activity.
                ReflectUtils.invokeMethod(managerObject, initMethod, APCore.getContext(), AdConfig.getInstance(APCore.getContext()).getOppoId());

                String classAdPath = "Y29tLm9wcG8ubW9iYWQuYXBpLmFkLkludGVyc3RpdGlhbEFk";
                Class classAd = ReflectUtils.loadClass(classAdPath);
                Constructor classAdConstructor = ReflectUtils.findConstructor(classAd, Activity.class, String.class);
                // The ad is built with the activity and slot id after the manager init, and the
                // listener is set on it before loadAd.
                Object adObject = ReflectUtils.newInstance(classAdConstructor, getActivity(), slotId);

                String classListenerPath = "Y29tLm9wcG8ubW9iYWQuYXBpLmxpc3RlbmVyLklJbnRlcnN0aXRpYWxBZExpc3RlbmVy";
                Class classListener = ReflectUtils.loadClass(classListenerPath);
                Method setAdListenerMethod = ReflectUtils.findMethod(classAd, "setAdListener", classListener);
                // OppoAdHandler receives the ad object as well as the weight, request time and
                // slot.
                ReflectUtils.invokeMethod(adObject, setAdListenerMethod, ReflectUtils.newProxy(classListener, new OppoAdHandler(this, weight, adObject, requestTime, adSlot)));
                Method loadMethod = ReflectUtils.findMethod(classAd, "loadAd");
                ReflectUtils.invokeMethod(adObject, loadMethod);
                break;
            }
            case "meizu": {
                final long requestTime = getRequestTime();
                Logger.info("APInterstitial", "mz ad load, slotID:" + slotId + ", weight:" + weight);
                String classPath = "Y29tLnNoZW5xaS5zZGsuSW50ZXJzdGl0aWFsQWQ=";
                Class classAd = ReflectUtils.loadClass(classPath);
                Constructor classAdConstructor = ReflectUtils.findConstructor(classAd, Context.class, String.class);
                // This constructor takes a Context. The activity is passed as that Context.
                Object adObject = ReflectUtils.newInstance(classAdConstructor, getActivity(), slotId);

                String classListener = "Y29tLnNoZW5xaS5saXN0ZW5lci5JbnRlcnN0aXRpYWxBZExpc3RlbmVy";
                Class classListenerClass = ReflectUtils.loadClass(classListener);

                Method setIsAdListenerMethod = ReflectUtils.findMethod(classAd, "setInterstitialAdListener", classListenerClass);
                // The listener proxy is installed before loadInterstitialAd, so callbacks from
                // that load go to MeizuInterstitialHandler.
                ReflectUtils.invokeMethod(adObject, setIsAdListenerMethod, ReflectUtils.newProxy(classListenerClass, new MeizuInterstitialHandler(this, weight, adObject, requestTime, adSlot)));
                Method method = ReflectUtils.findMethod(classAd, "loadInterstitialAd");
                ReflectUtils.invokeMethod(adObject, method);
                break;
            }
            case "xiaomi": {
                final long requestTime = getRequestTime();
                Logger.info("APInterstitial", "xiaomi interstitial ad load, slotID:" + slotId + ",weight:" + weight);
                // Loading is left to the XiaomiInterstitial constructor with its listener. The
                // instance is not stored in a field here.
                new XiaomiInterstitial(getActivity(), slotId, new XiaomiAdListener(this, weight, requestTime, adSlot));
                break;
            }
            case "tt_video_interstitial": {
                String appID = adSlot.getAppId();
                String codeID = adSlot.getSlotId();
                int priority = adSlot.getWeight();
                final long requestTime = getRequestTime();
                Logger.info("APInterstitial", "tt  video_interstitial ad load, slotID:" + slotId + ",weight:" + priority);
                // Fails the platform only when both hold: the config disallows this slot off wifi,
                // and the device is not on wifi. For example, a disallowed slot on wifi still
                // loads, and an allowed slot on mobile data also loads.
                if (!AdConfig.getInstance(APCore.getContext()).isToutiaoVideoNetworkAllowed(slotId) && !DeviceUtils.isWifi(APCore.getContext())) {
                    String msg = "current ad load policy(config) do not allow this case.";
                    onPlatformLoadFailed(new AdResult(priority, "tt_video_interstitial", null, requestTime, adSlot), msg);
                } else {
                    String TT_CLASS_INTER_VIDEO = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWRNYW5hZ2VyRmFjdG9yeQ==";
                    Class classInterVideo = ReflectUtils.loadClass(TT_CLASS_INTER_VIDEO);
                    Method factoryMethod = ReflectUtils.findMethod(classInterVideo, "getInstance", Context.class);
                    Object adManager = ReflectUtils.invokeMethod(classInterVideo, factoryMethod, getActivity());
                    {
                        // Same manager setup as the "tt" branch: network types, app id, app name,
                        // then a permission request.
                        Method method_setNetworkType = ReflectUtils.findMethod(adManager.getClass(), "setDirectDownloadNetworkType", int[].class);
                        String TT_CLASS_CONSTANT = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWRDb25zdGFudA==";
                        Class classConstant = ReflectUtils.loadClass(TT_CLASS_CONSTANT);
                        // direct downloads over mobile networks only when allowed, otherwise wifi only
                        if (APAD.isEnabled()) {
                            ReflectUtils.invokeMethod(adManager, method_setNetworkType, new Object[]{new int[]{
                                ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_2G"),
                                ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_3G"),
                                ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_4G"),
                                ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_WIFI")}});
                        } else {
                            ReflectUtils.invokeMethod(adManager, method_setNetworkType, new Object[]{new int[]{
                                ReflectUtils.getStaticIntField(classConstant, "NETWORK_STATE_WIFI")}});
                        }
                        String method_setAppId = "setAppId";
                        final Method method1 = ReflectUtils.findMethod(adManager.getClass(), method_setAppId, String.class);
                        ReflectUtils.invokeMethod(adManager, method1, appID);

                        String method_setName = "setName";
                        Method name = ReflectUtils.findMethod(adManager.getClass(), method_setName, String.class);
                        ReflectUtils.invokeMethod(adManager, name, CoreUtils.getAppName(getActivity()));

                        String method_request = "requestPermissionIfNecessary";
                        Method request = ReflectUtils.findMethod(adManager.getClass(), method_request, Context.class);
                        ReflectUtils.invokeMethod(adManager, request, getActivity());

                        String TT_CLASS_BUILDER = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLkFkU2xvdCRCdWlsZGVy";
                        Class classBuilder = ReflectUtils.loadClass(TT_CLASS_BUILDER);
                        Constructor builderConstructor = ReflectUtils.findConstructor(classBuilder);
                        Object builder = ReflectUtils.newInstance(builderConstructor);

                        Method method_setCodeId = ReflectUtils.findMethod(classBuilder, "setCodeId", String.class);
                        Method method_setImageAcceptedSize = ReflectUtils.findMethod(classBuilder, "setImageAcceptedSize", int.class, int.class);
                        Method method_setSupportDeepLink = ReflectUtils.findMethod(classBuilder, "setSupportDeepLink", boolean.class);
                        Method method_setOrientation = ReflectUtils.findMethod(classBuilder, "setOrientation", int.class);
                        Method method_build = ReflectUtils.findMethod(classBuilder, "build");
                        Object obj1 = ReflectUtils.invokeMethod(builder, method_setCodeId, codeID);
                        // Unlike the "tt" branch, this asks for the full screen size, not
                        // imageWidth and imageHeight. size[0] and size[1] go in as width and
                        // height.
                        int[] size = CoreUtils.getScreenSize(getActivity());
                        Object obj2 = ReflectUtils.invokeMethod(obj1, method_setImageAcceptedSize, size[0], size[1]);
                        Object obj3 = ReflectUtils.invokeMethod(obj2, method_setSupportDeepLink, true);

                        {
                            int VERTICAL = ReflectUtils.getStaticIntField(classConstant, "VERTICAL");
                            int HORIZONTAL = ReflectUtils.getStaticIntField(classConstant, "HORIZONTAL");

                            boolean isPort = CoreUtils.isPortrait(getActivity());
                            // Portrait maps to the library's VERTICAL constant, and any other case
                            // to HORIZONTAL. The builder is reassigned with the value
                            // setOrientation returns.
                            int orientation = isPort ? VERTICAL : HORIZONTAL;
                            obj3 = ReflectUtils.invokeMethod(obj3, method_setOrientation, orientation);
                        }
                        Object entity = ReflectUtils.invokeMethod(obj3, method_build);
                        Method method_createAdNative = ReflectUtils.findMethod(adManager.getClass(), "createAdNative", Context.class);
                        Object adNative = ReflectUtils.invokeMethod(adManager, method_createAdNative, getActivity());

                        String TT_CLASS_VIDEO_LISTENER = "Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWROYXRpdmUkRnVsbFNjcmVlblZpZGVvQWRMaXN0ZW5lcg==";
                        Class classVideo = ReflectUtils.loadClass(TT_CLASS_VIDEO_LISTENER);
                        // The video load uses a full screen video listener proxy routed to
                        // TtFullScreenVideoHandler, not the interaction listener used by "tt".
                        Method methodVideo = ReflectUtils.findMethod(adNative.getClass(), "loadFullScreenVideoAd", entity.getClass(), classVideo);
                        ReflectUtils.invokeMethod(adNative, methodVideo, entity,
                            ReflectUtils.newProxy(classVideo, new TtFullScreenVideoHandler(this, priority, requestTime, adSlot)));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Kept empty: a timeout needs no platform-specific work in this class.
     */
    @Override
    protected final void onTimeout() {
    }

    /**
     * Sets a fixed 1080 by 1920 preferred size. It must run before getPlatformOrder, or that
     * method throws.
     */
    public final void loadConfig() {
        imageWidth = 1080;
        imageHeight = 1920;
    }

    @Override
    protected final void doShow() {
        // Does nothing once the ad counts as shown, so a repeat call reports no second impression.
        if (!isShown()) {
            // The impression is reported with the chosen platform and its slot id before the
            // platform's own show call runs.
            reportEvent(getShowPlatform().getPlatform(), getShowPlatform().getAdSlot().getSlotId(), AdEvent.AD_EVENT_IMPRESSION);
            Object obj = getShowPlatform().getAd();
            // Dispatches on the chosen platform name. Each case calls its network's show method
            // with the ad object held by getShowPlatform(). Names with no case fall to the default
            // branch and show nothing.
            switch (getShowPlatform().getPlatform()) {
                case "gdt": {
                    ReflectUtils.invokeMethod(obj, ReflectUtils.findMethod(obj.getClass(), "show"));
                    break;
                }
                case "inmobi": {
                    ReflectUtils.invokeMethod(obj, ReflectUtils.findMethod(obj.getClass(), "show"));
                    break;
                }
                case "tt": {
                    // The show call is looked up with an Activity parameter and given the current
                    // activity.
                    ReflectUtils.invokeMethod(obj, ReflectUtils.findMethod(obj.getClass(), "showInteractionAd", Activity.class), getActivity());
                    break;
                }
                case "api":
                case "gdt_native":
                case "tt_native":
                case "inmobi_native":
                case "zk_native": {
                    // For these five platforms the stored ad is cast to NativeBase and rendered
                    // inside a dialog inflated from the interstitial layout.
                    final NativeBase nativeAd = (NativeBase) getShowPlatform().getAd();
                    final Dialog dialog = new Dialog(getActivity(), R.style.appic_interstitial);
                    // Back presses and touches outside do not dismiss the dialog, so the close
                    // view's click listener is the way it closes.
                    dialog.setCancelable(false);
                    dialog.setCanceledOnTouchOutside(false);
                    final View rootView = getActivity().getLayoutInflater().inflate(R.layout.veldaro_interstitial, null);
                    final ViewGroup viewGroup = (ViewGroup) rootView.findViewById(R.id.appic_interstitial_adContainer);
                    final View closeImage = rootView.findViewById(R.id.appic_interstitial_closeView);
                    // The container gets a layout-change listener holding the container and the
                    // native ad. The ad is not added to the container directly at this point.
                    viewGroup.addOnLayoutChangeListener(new NativeLayoutChangeListener(this, viewGroup, nativeAd));
                    closeImage.setOnClickListener(new DialogCloseListener(this, dialog));
                    dialog.setContentView(rootView);
                    dialog.show();
                    // Runs ViewVisibilityRunnable on the close view 250 ms after the dialog is
                    // shown.
                    closeImage.postDelayed(new ViewVisibilityRunnable(this, closeImage), 250);

                    // expose() is called once, after the dialog has been shown and the delayed
                    // runnable posted.
                    nativeAd.expose();
                    break;
                }
                case "tcash": {
                    ((PresageInterstitial) getShowPlatform().getAd()).show();
                    break;
                }
                case "vivo": {
                    Method showMethod = ReflectUtils.findMethod(obj.getClass(), "showAd");
                    ReflectUtils.invokeMethod(obj, showMethod);
                    break;
                }
                case "oppo": {
                    Method showMethod = ReflectUtils.findMethod(obj.getClass(), "showAd");
                    ReflectUtils.invokeMethod(obj, showMethod);
                    break;
                }
                case "meizu": {
                    // Shown through a method that takes the current activity, unlike the
                    // no-argument showAd used by vivo and oppo.
                    Method showMethod = ReflectUtils.findMethod(obj.getClass(), "showInterstitialAd", Activity.class);
                    ReflectUtils.invokeMethod(obj, showMethod, getActivity());
                    break;
                }
                case "xiaomi": {
                    ((XiaomiInterstitial) obj).show();
                    break;
                }
                case "tt_video_interstitial": {
                    // Full screen video ads are shown with the current activity as their host.
                    ReflectUtils.invokeMethod(obj, ReflectUtils.findMethod(obj.getClass(), "showFullScreenVideoAd", Activity.class), getActivity());
                    break;
                }
                case "admob": {
                    ReflectUtils.invokeMethod(obj, ReflectUtils.findMethod(obj.getClass(), "show"));
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Checks the preferred size, then starts the inherited load(). It throws only when both
     * dimensions are zero or negative. The defaults of 0 and 0 throw, while 1080 and 1920 after
     * loadConfig pass, and so does a state where only one dimension is positive.
     */
    public final void getPlatformOrder() {
        if (imageWidth <= 0 && imageHeight <= 0) {
            throw new RuntimeException("prefer image size must be set before load.");
        }
        load();
    }

    @Override
    public final void destroy() {
        // Runs the base teardown first, then releases each platform's own ad object from the
        // loaded list.
        super.destroy();
        try {
            // NativeBase ads get destroy(). Oppo, xiaomi and meizu get their own teardown call,
            // found by reflection or by cast. Other platforms get no explicit release here.
            for (AdResult adResult : getLoadedPlatforms()) {
                if (adResult.getAd() instanceof NativeBase) {
                    ((NativeBase) adResult.getAd()).destroy();
                }
                switch (adResult.getPlatform()) {
                    case "oppo": {
                        Method method = ReflectUtils.findMethod(adResult.getAd().getClass(), "destroyAd");
                        ReflectUtils.invokeMethod(adResult.getAd(), method);
                        break;
                    }
                    case "xiaomi": {
                        ((XiaomiInterstitial) adResult.getAd()).destroy();
                        break;
                    }
                    case "meizu": {
                        // The method is looked up under the name "destory", exactly as written.
                        Method method = ReflectUtils.findMethod(adResult.getAd().getClass(), "destory");
                        ReflectUtils.invokeMethod(adResult.getAd(), method);
                        break;
                    }
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // An exception in any teardown stops the loop for the remaining entries. Only a fixed
            // message is logged, without the exception.
            Log.e("APInterstitial", "onDestroy exception ");
        }
        // Runs whether or not a teardown threw, so the list is always empty afterwards.
        getLoadedPlatforms().clear();
    }
}
