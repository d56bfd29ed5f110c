package com.veldaro.sdk.ad.adapter;

import android.app.Activity;
import android.content.Context;

import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.rewardvideo.RewardVideoAdWrapper;
import com.veldaro.sdk.ad.listener.AdLifecycleListener;
import com.veldaro.sdk.ad.listener.AdListenerDispatcher;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/**
 * video ad entry
 */
public final class VideoAd extends BaseAd {

    private static Activity currentActivity;

    /**
     * admob rewarded video ad, forwarded the lifecycle calls
     */
    private Object rewardedAd;
    /**
     * current shown ad
     */
    private AdResult currentAd;

    private VideoAd(Activity activity) {
        super(activity, "Video", AdType.AD_TYPE_VIDEO.getLabel(), null, null, "ad_incentivized", new AdListenerDispatcher(null, null, null));
    }

    private static VideoAd instance = null;

    public static void setActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    synchronized static VideoAd getInstance() {
        if (currentActivity == null) {
            throw new RuntimeException("you must set activity first before use any function provided by APVideo.");
        }
        if (instance == null) {
            instance = new VideoAd(currentActivity);
            instance.disableRequestIdCheck();
        }
        return instance;
    }


    /**
     * Sets the listener that receives the video ad callbacks.
     * @param lifecycleListener
     */
    public static void addCallback(AdLifecycleListener lifecycleListener) {
        getInstance().getListener().setLifecycleListener(new ForwardingAdListener(lifecycleListener));
    }

    public static void loadConfig() {
        if (!getInstance().isLoading()) {
            getInstance().getLoadedPlatforms().clear();
            getInstance().reloadNow();
        } else {
            Logger.info("APVideo", "video ad is still in loading.");
        }
    }

    public static void show(Activity activity) {
        boolean isReady = false;
        VideoAd tmpInstance = getInstance();
        if (tmpInstance.currentAd != null) {//for OPPO
            switch (tmpInstance.currentAd.getPlatform()) {
                case "oppo":{
                    Method oppoDestroy = ReflectUtils.findMethod(tmpInstance.currentAd.getAdObject().getClass(), "destroyAd");
                    ReflectUtils.invokeMethod(tmpInstance.currentAd.getAdObject(), oppoDestroy);
                    break;
                }
                default:
                    Logger.info("APVideo", "no need to do destroy for this ad: " + tmpInstance.currentAd.getPlatform());
                    break;
            }
        }

        if (getInstance().isLoading()) {
            AdLifecycleListener loadingListener = getInstance().getListener().getLifecycleListener();
            if (loadingListener != null) {
                loadingListener.onAdShowFailed("ad is not ready.");
            }
        } else {
            currentActivity = activity;
            if (getInstance().getShowPlatform() == null) {
                isReady = false;
            } else {
                AdResult platformResult = getInstance().getShowPlatform();
                AdSlot slot = getInstance().getAdParams(platformResult.getPlatform());
                if (platformResult == null || slot == null) {
                    isReady = false;
                } else {
                    final String appId = slot.getPlacementId();

                    switch (platformResult.getPlatform()) {
                        case "unity": {
                            final Class<?> unityClass = ReflectUtils.loadClass("");
                            final Method isReady2 = ReflectUtils.findMethod(unityClass, "isReady", String.class);
                            isReady = (boolean) ReflectUtils.invokeMethod(unityClass, isReady2, appId);
                            break;
                        }
                        case "admob": {
                            final Class<?> admobClass = ReflectUtils.loadClass("");
                            final Method method = ReflectUtils.findMethod(admobClass, "getRewardedVideoAdInstance", Context.class);
                            final Object rewardedVideoAd = ReflectUtils.invokeMethod(admobClass, method, currentActivity);
                            if (rewardedVideoAd == null) {
                                isReady = false;
                            } else {
                                Method isReadyMethod = ReflectUtils.findMethod(rewardedVideoAd.getClass(), "isLoaded");
                                isReady = (boolean) ReflectUtils.invokeMethod(rewardedVideoAd, isReadyMethod);
                            }
                            break;
                        }
                        case "tt": {
                            isReady = true;
                            break;
                        }
                        case "oppo": {
                            isReady = true;
                            break;
                        }
                        case "meizu":{
                            Class<?> videoAdClass = ReflectUtils.loadClass("");
                            Object instance = ReflectUtils.invokeMethod(videoAdClass, ReflectUtils.findMethod(videoAdClass, "getInstance"));
                            isReady = (boolean)ReflectUtils.invokeMethod(instance, ReflectUtils.findMethod(instance.getClass(), "isVideoReady"));
                            break;
                        }
                        case "vungle":{
                            Class<?> vungleClass = ReflectUtils.loadClass("");
                            final Method isReady2 = ReflectUtils.findMethod(vungleClass, "canPlayAd", String.class);
                            isReady = (boolean) ReflectUtils.invokeMethod(vungleClass, isReady2, appId);
                            break;
                        }
                        case "tcash":{
                            Method isLoaded = ReflectUtils.findMethod(platformResult.getAdObject().getClass(), "isLoaded");
                            isReady = (boolean)ReflectUtils.invokeMethod(platformResult.getAdObject(), isLoaded);
                            break;
                        }
                        default: {
                            isReady = false;
                            break;
                        }
                    }

                    if (!isReady) {
                        Logger.info("APVideo", "loaded ad list is not empty but the chosen ad is not ready, remove it from the loaded ad list.");
                        getInstance().removePlatform(platformResult);
                        Logger.info("APVideo", "remain loaded ad's list size is: " + getInstance().getLoadedPlatforms().size());
                        if (getInstance().getLoadedPlatforms().size() == 0) {
                            getInstance().reloadWithDelay();
                        }
                    }
                }
            }

            if (isReady) {
                AdResult resultToDisplay = getInstance().getShowPlatform();
                getInstance().removePlatform(resultToDisplay);
                getInstance().currentAd = resultToDisplay;
                getInstance().reportEvent(resultToDisplay.getPlatform(), resultToDisplay.getSlot().getPlacementId(), AdEvent.AD_EVENT_IMPRESSION);
                getInstance().reportEvent(resultToDisplay.getPlatform(), resultToDisplay.getSlot().getPlacementId(), AdEvent.AD_EVENT_VIDEO_START);
                switch (resultToDisplay.getPlatform()) {
                    case "vungle":{
                        Class<?> vungleClass = ReflectUtils.loadClass("");
                        Class<?> adConfigClass = ReflectUtils.loadClass("");
                        Class<?> playAdCallbackInterface = ReflectUtils.loadClass("");

                        Method playAdMethod = ReflectUtils.findMethod(vungleClass, "playAd", String.class, adConfigClass, playAdCallbackInterface);

                        ReflectUtils.invokeMethod(vungleClass, playAdMethod, getInstance().getAdParams("vungle").getPlacementId(), null, ReflectUtils.newProxy(playAdCallbackInterface, new VungleEndHandler(resultToDisplay)));
                        break;
                    }
                    case "meizu":{
                        Class<?> videoAdClass = ReflectUtils.loadClass("");
                        ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(videoAdClass, ReflectUtils.findMethod(videoAdClass, "getInstance")), ReflectUtils.findMethod(videoAdClass, "playVideoAd"));
                        break;
                    }
                    case "tcash":{
                        Method show = ReflectUtils.findMethod(resultToDisplay.getAdObject().getClass(), "show");
                        ReflectUtils.invokeMethod(resultToDisplay.getAdObject(), show);
                        break;
                    }
                    case "oppo":{
                        RewardVideoAdWrapper oppoAd = (RewardVideoAdWrapper) resultToDisplay.getAdObject();
                        Object oppoObject = oppoAd.getProxy();
                        ReflectUtils.invokeMethod(oppoObject, ReflectUtils.findMethod(oppoObject.getClass(), "showAd"));
                        break;
                    }
                    case "unity": {
                        Class<?> unityClass = ReflectUtils.loadClass("");
                        final Method show = ReflectUtils.findMethod(unityClass, "show", Activity.class, String.class);
                        ReflectUtils.invokeMethod(unityClass, show, currentActivity, getInstance().getAdParams(resultToDisplay.getPlatform()).getPlacementId());
                        break;
                    }
                    case "tt": {
                        Object ttObject = resultToDisplay.getAdObject();
                        Method showRewardVideoAd = ReflectUtils.findMethod(ttObject.getClass(), "showRewardVideoAd", Activity.class);
                        ReflectUtils.invokeMethod(ttObject, showRewardVideoAd, activity);
                        break;
                    }
                    case "admob": {
                        Class<?> admobClass = ReflectUtils.loadClass("");
                        final Method method = ReflectUtils.findMethod(admobClass, "getRewardedVideoAdInstance", Context.class);
                        final Object rewardedVideoAd = ReflectUtils.invokeMethod(admobClass, method, activity);
                        final Class<?> rewardedVideoAdClass = ReflectUtils.loadClass("");

                        if (rewardedVideoAd == null) {
                            AdLifecycleListener lifecycleListener = getInstance().getListener().getLifecycleListener();
                            if (lifecycleListener != null) {
                                lifecycleListener.onAdShowFailed("video is not ready");
                            }
                        } else {
                            Method showMethod = ReflectUtils.findMethod(rewardedVideoAdClass, "show");
                            ReflectUtils.invokeMethod(rewardedVideoAd, showMethod);
                        }
                        break;
                    }
                }
            } else {
                AdLifecycleListener lifecycleListener = getInstance().getListener().getLifecycleListener();
                if (lifecycleListener != null) {
                    lifecycleListener.onAdShowFailed("video is not ready");
                }
            }
        }
    }

    @Override
    public final void notifyReady() {
        super.notifyReady();
        int remainPlatforms = getInstance().getLoadedPlatforms().size();
        Logger.info("APVideo", "After pop the displayed ad from loaded AD list,currently remain loaded ad's number is: " + remainPlatforms);
        if (remainPlatforms == 0) {
            Logger.info("APVideo", "no more loaded ad in cache, load another batch.");
            getInstance().reloadNow();
        }
    }

    @Override
    protected final void onTimeout() {

    }

    @Override
    protected final void doShow() {

    }

    @Override
    protected final void onCreate() {

    }

    @Override
    protected final void onStart() {

    }

    @Override
    protected final void onResume() {
        if (rewardedAd != null) {
            Class<?> rewardedVideoAdClass = ReflectUtils.loadClass("");
            Method resumeMethod = ReflectUtils.findMethod(rewardedVideoAdClass, "resume");
            ReflectUtils.invokeMethod(rewardedAd, resumeMethod);
        }
    }

    @Override
    protected final void onPause() {
        if (rewardedAd != null) {
            Class<?> rewardedVideoAdClass = ReflectUtils.loadClass("");
            Method pauseMethod = ReflectUtils.findMethod(rewardedVideoAdClass, "pause");
            ReflectUtils.invokeMethod(rewardedAd, pauseMethod);
        }
    }

    @Override
    protected final void onStop() {

    }

    @Override
    protected final void onDestroy() {
        if (rewardedAd != null) {
            Class<?> rewardedVideoAdClass = ReflectUtils.loadClass("");
            Method destroyMethod = ReflectUtils.findMethod(rewardedVideoAdClass, "destroy");
            ReflectUtils.invokeMethod(rewardedAd, destroyMethod);
        }
    }

    @Override
    protected final void onSaveState() {

    }

    @Override
    protected final List<String> getDefaultPlatforms() {
        String[] array = {"vungle", "unity", "tcash", "oppo", "meizu", "tt", "admob"};
        return Arrays.asList(array);
    }

    @Override
    protected final void loadPlatform(String platform, AdSlot slot) {
        switch (platform) {
            case "tt": {
                final String cacheToken = slot.getPlacementId();
                final int adType = slot.getAdType();
                final String placementId = slot.getAppId();
                final long requestTime = getRequestTime();

                Logger.info("APVideo", "tt rewardVideo ad start load.");

                final Class<?> ttFactoryClass = ReflectUtils.loadClass("");
                final Method factoryGetInstanceValue = ReflectUtils.findMethod(ttFactoryClass, "getInstance", Context.class);
                final Object ttManagerObject = ReflectUtils.invokeMethod(ttFactoryClass, factoryGetInstanceValue, getActivity());

                // network types on which direct downloads are allowed
                final Method setDirectDownloadNetworkType = ReflectUtils.findMethod(ttManagerObject.getClass(), "setDirectDownloadNetworkType", int[].class);
                final Class<?> ttConstantClass = ReflectUtils.loadClass("");
                final int CONSTANT_HORIZONTAL = ReflectUtils.getStaticIntField(ttConstantClass, "HORIZONTAL");
                final int CONSTANT_VERTICAL = ReflectUtils.getStaticIntField(ttConstantClass, "VERTICAL");
                if (APAD.isEnabled()) {
                    int[] array = new int[]{ReflectUtils.getStaticIntField(ttConstantClass, "NETWORK_STATE_2G"), ReflectUtils.getStaticIntField(ttConstantClass, "NETWORK_STATE_3G"), ReflectUtils.getStaticIntField(ttConstantClass, "NETWORK_STATE_4G"), ReflectUtils.getStaticIntField(ttConstantClass, "NETWORK_STATE_WIFI")};
                    ReflectUtils.invokeMethod(ttManagerObject, setDirectDownloadNetworkType, array);
                } else {
                    int[] array = new int[]{ReflectUtils.getStaticIntField(ttConstantClass, "NETWORK_STATE_WIFI")};
                    ReflectUtils.invokeMethod(ttManagerObject, setDirectDownloadNetworkType, array);
                }
                ReflectUtils.invokeMethod(ttManagerObject, ReflectUtils.findMethod(ttManagerObject.getClass(), "setAppId", String.class), placementId);
                ReflectUtils.invokeMethod(ttManagerObject, ReflectUtils.findMethod(ttManagerObject.getClass(), "setName", String.class), CoreUtils.getAppName(getActivity()));

                ReflectUtils.invokeMethod(ttManagerObject, ReflectUtils.findMethod(ttManagerObject.getClass(), "requestPermissionIfNecessary", Context.class), getActivity());

                final Class<?> myBuilderClass = ReflectUtils.loadClass("");
                final Object myBuilder = ReflectUtils.newInstance(ReflectUtils.findConstructor(myBuilderClass));

                final Method setCodeId = ReflectUtils.findMethod(myBuilderClass, "setCodeId", String.class);
                final Method setImageAcceptedSize = ReflectUtils.findMethod(myBuilderClass, "setImageAcceptedSize", int.class, int.class);
                final Method setSupportDeepLink = ReflectUtils.findMethod(myBuilderClass, "setSupportDeepLink", boolean.class);
                final Method setAdCount = ReflectUtils.findMethod(myBuilderClass, "setAdCount", int.class);
                final Method setRewardName = ReflectUtils.findMethod(myBuilderClass, "setRewardName", String.class);
                final Method setRewardAmount = ReflectUtils.findMethod(myBuilderClass, "setRewardAmount", int.class);
                final Method setUserID = ReflectUtils.findMethod(myBuilderClass, "setUserID", String.class);
                final Method setOrientation = ReflectUtils.findMethod(myBuilderClass, "setOrientation", int.class);
                final Method build = ReflectUtils.findMethod(myBuilderClass, "build");

                final int[] screenSize = CoreUtils.getScreenSize(APCore.getContext());
                boolean isPortrait = CoreUtils.isPortrait(getActivity());
                Object adSlot = ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(myBuilder, setCodeId, cacheToken), setImageAcceptedSize, screenSize[0], screenSize[1]), setSupportDeepLink, true), setAdCount, 1), setRewardName, "奖励"), setRewardAmount, 1), setUserID, ""), setOrientation, isPortrait ? CONSTANT_VERTICAL : CONSTANT_HORIZONTAL), build);

                final Method createAdNative = ReflectUtils.findMethod(ttManagerObject.getClass(), "createAdNative", Context.class);
                final Object nativeObject = ReflectUtils.invokeMethod(ttManagerObject, createAdNative, getActivity());

                final Class<?> rewardVideoAdListenerClass = ReflectUtils.loadClass("");
                final Method loadRewardVideoAd = ReflectUtils.findMethod(nativeObject.getClass(), "loadRewardVideoAd", adSlot.getClass(), rewardVideoAdListenerClass);

                final Object ttHandler = ReflectUtils.newProxy(rewardVideoAdListenerClass, new TtRewardHandler(this, adType, requestTime, slot, cacheToken));
                ReflectUtils.invokeMethod(nativeObject, loadRewardVideoAd, adSlot, ttHandler);
                break;
            }
            case "oppo": {
                final String placementId = slot.getPlacementId();
                final int adType = slot.getAdType();
                final long requestTime = getRequestTime();

                OppoListenerAdapter adListener = new OppoListenerAdapter(this, adType, requestTime, slot);
                RewardVideoAdWrapper rewardVideoAdWrapper = new RewardVideoAdWrapper(APCore.getContext(), placementId, adListener);
                rewardVideoAdWrapper.loadRewardAd();
                break;
            }
            case "vungle": {
                final long requestTime = getRequestTime();
                final int adType = slot.getAdType();
                final String appId = slot.getAppId();
                final String placementId = slot.getPlacementId();

                final Class<?> vungleClass = ReflectUtils.loadClass("");
                final Method vungleIsInitialized = ReflectUtils.findMethod(vungleClass, "isInitialized");

                boolean vungleInited = (boolean) ReflectUtils.invokeMethod(vungleClass, vungleIsInitialized);
                if (!vungleInited) {
                    Logger.info("APVideo", "vungle initialize.");
                    final Class<?> initCallbackClass = ReflectUtils.loadClass("");
                    final Method vungleInit = ReflectUtils.findMethod(vungleClass, "init", String.class, Context.class, initCallbackClass);
                    ReflectUtils.invokeMethod(vungleClass, vungleInit, appId, APCore.getContext(), ReflectUtils.newProxy(initCallbackClass, new VungleLoadHandler(this, vungleClass, placementId, adType, requestTime, slot)));
                } else {

                    Method vungleCanPlayAd = ReflectUtils.findMethod(vungleClass, "canPlayAd", String.class);
                    boolean ready1 = (boolean) ReflectUtils.invokeMethod(vungleClass, vungleIsInitialized);
                    boolean ready2 = (boolean) ReflectUtils.invokeMethod(vungleClass, vungleCanPlayAd, placementId);
                    if (ready1 && ready2) {
                        onPlatformLoaded(new AdResult(adType, "vungle", null, requestTime, slot));
                    } else {
                        final Class<?> loadAdCallbackClass = ReflectUtils.loadClass("");
                        final Method vungleLoadAd = ReflectUtils.findMethod(vungleClass, "loadAd", String.class, loadAdCallbackClass);
                        ReflectUtils.invokeMethod(vungleClass, vungleLoadAd, placementId, ReflectUtils.newProxy(loadAdCallbackClass, new VungleAdHandler(this, adType, requestTime, slot)));
                    }
                }
                break;
            }
            case "tcash": {
                final Class<?> optinVideoClass = ReflectUtils.loadClass("");
                final Class<?> adConfigClass = ReflectUtils.loadClass("");

                final Constructor<?> optinVideoConst = ReflectUtils.findConstructor(optinVideoClass, Activity.class, adConfigClass);
                final Constructor<?> adConfigConst = ReflectUtils.findConstructor(adConfigClass, String.class);
                Object adConfig = ReflectUtils.newInstance(adConfigConst, slot.getPlacementId());
                Object optinVideo = ReflectUtils.newInstance(optinVideoConst, getActivity(), adConfig);
                final Class<?> optinVideoCallbackClass = ReflectUtils.loadClass("");
                Method setCallback = ReflectUtils.findMethod(optinVideo.getClass(), "setOptinVideoCallback", optinVideoCallbackClass);
                Object handler = ReflectUtils.newProxy(optinVideoCallbackClass, new TcashHandler(this, slot, optinVideo));
                ReflectUtils.invokeMethod(optinVideo, setCallback, handler);
                Method load = ReflectUtils.findMethod(optinVideo.getClass(), "load");
                ReflectUtils.invokeMethod(optinVideo, load);
                break;
            }
            case "admob": {
                final String cacheToken = slot.getPlacementId();
                final int adType = slot.getAdType();
                final long requestTime = getRequestTime();

                Logger.info("APVideo", "admob rewardVideo ad start load.");

                final Class<?> admobClass = ReflectUtils.loadClass("");
                final Method method = ReflectUtils.findMethod(admobClass, "getRewardedVideoAdInstance", Context.class);

                Object rewardedVideoAd = ReflectUtils.invokeMethod(admobClass, method, currentActivity);

                final Class<?> rewardedVideoAdListenerClass = ReflectUtils.loadClass("");
                final Method setRewardedVideoAdListenerMethod = ReflectUtils.findMethod(rewardedVideoAd.getClass(), "setRewardedVideoAdListener", rewardedVideoAdListenerClass);
                Object rewardedVideoAdListener = ReflectUtils.newProxy(rewardedVideoAdListenerClass, new AdMobHandler(this, adType, rewardedVideoAd, requestTime, slot));
                ReflectUtils.invokeMethod(rewardedVideoAd, setRewardedVideoAdListenerMethod, rewardedVideoAdListener);

                Class<?> adRequestBuilderClass = ReflectUtils.loadClass("");
                Object builderObject = ReflectUtils.newInstance(ReflectUtils.findConstructor(adRequestBuilderClass));
                Method buildMethod = ReflectUtils.findMethod(adRequestBuilderClass, "build");
                Object adRequest = ReflectUtils.invokeMethod(builderObject, buildMethod);
                final Method loadMethod = ReflectUtils.findMethod(rewardedVideoAd.getClass(), "loadAd", String.class, adRequest.getClass());
                ReflectUtils.invokeMethod(rewardedVideoAd, loadMethod, cacheToken, adRequest);
                this.rewardedAd = rewardedVideoAd;
                break;
            }
            case "unity": {
                final long requestTime = getRequestTime();
                final String appId = slot.getAppId();
                final int adType = slot.getAdType();
                final String placementId = slot.getPlacementId();

                final Class<?> unityClass = ReflectUtils.loadClass("");

                final Method unityIsInitialized = ReflectUtils.findMethod(unityClass, "isInitialized");
                final Method unityIsReady = ReflectUtils.findMethod(unityClass, "isReady", String.class);

                boolean ready1 = (boolean) ReflectUtils.invokeMethod(unityClass, unityIsInitialized);
                boolean ready2 = (boolean) ReflectUtils.invokeMethod(unityClass, unityIsReady, placementId);
                if (ready1 && ready2) {
                    Logger.info("APVideo", "unity ad is already ready to be displayed, callback success immediately");
                    onPlatformLoaded(new AdResult(adType, "unity", null, requestTime, slot));
                } else {
                    if (!ready1) {
                        Logger.info("APVideo", "unity initialize...");
                        final Class<?> unityListenerClass = ReflectUtils.loadClass("");
                        final Method unityInit = ReflectUtils.findMethod(unityClass, "initialize", Activity.class, String.class, ReflectUtils.loadClass(""));
                        ReflectUtils.invokeMethod(unityClass, unityInit, getActivity(), appId, ReflectUtils.newProxy(unityListenerClass, new UnityHandler(this, adType, requestTime, slot, placementId)));
                    }
                }
                break;
            }
            case "meizu":{
                final String cacheToken = slot.getPlacementId();
                final int adType = slot.getAdType();
                final long requestTime = getRequestTime();
                Logger.info("APVideo", "mz rewardVideo ad start load.");

                Class<?> videoAdClass = ReflectUtils.loadClass("");
                Object instance = ReflectUtils.invokeMethod(videoAdClass, ReflectUtils.findMethod(videoAdClass, "getInstance"));
                Class<?> videoAdListenerClass = ReflectUtils.loadClass("");
                ReflectUtils.invokeMethod(instance, ReflectUtils.findMethod(videoAdClass, "init", Context.class, String.class, videoAdListenerClass), APCore.getContext(), cacheToken, ReflectUtils.newProxy(videoAdListenerClass, new MeizuHandler(this, adType, requestTime, slot)));
                boolean isVideoReady = (boolean)ReflectUtils.invokeMethod(instance, ReflectUtils.findMethod(videoAdClass, "isVideoReady"));
                if(isVideoReady){
                    onPlatformLoaded(new AdResult(adType, "meizu", null, requestTime, slot));
                }else{
                    ReflectUtils.invokeMethod(instance, ReflectUtils.findMethod(videoAdClass, "fetchedVideoAd"));
                }
                break;
            }
            default: {

                break;
            }
        }
    }

    @Override
    public final void destroy() {

    }
}
