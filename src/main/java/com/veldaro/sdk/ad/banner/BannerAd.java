package com.veldaro.sdk.ad.banner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.R;
import com.veldaro.sdk.ad.vivobanner.VivoBannerAd;
import com.veldaro.sdk.ad.listener.AdListenerDispatcher;
import com.veldaro.sdk.ad.listener.AdStateListener;
import com.veldaro.sdk.ad.nativead.ApiNative;
import com.veldaro.sdk.ad.nativead.ApiNativeMode;
import com.veldaro.sdk.ad.nativead.GdtNative;
import com.veldaro.sdk.ad.nativead.ImageMode;
import com.veldaro.sdk.ad.nativead.InmobiNativeAd;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.TtNativeAd;
import com.veldaro.sdk.ad.nativead.ZkNativeAd;
import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.DensityUtils;
import com.veldaro.sdk.ad.util.ImageLoader;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class BannerAd extends BaseAd {

    private static final String[] BANNER_IMAGES = new String[]{"appic_ad_banner1", "appic_ad_banner2", "appic_ad_banner3",
            "appic_ad_banner4", "appic_ad_banner5"};

    private static Random random = new Random(System.currentTimeMillis());

    Bitmap backgroundBitmap;
    private Object inmobiNativeAd;

    private Map<String, Bitmap> bitmapCache = new HashMap<>();
    ViewGroup outerContainer;
    ViewGroup innerContainer;

    private Object vivoAd;

    private String titleColor;
    private String descColor;
    private String backgroundImageUrl;
    AdResult currentAd;

    boolean paused = false;
    boolean showPending = false;
    boolean needsLoad = true;
    // 刷新间隔的秒数
    int refreshInterval;
    Handler handler = new BannerRefreshHandler(this);

    void showChosenAd() {
        Logger.info("APBanner", "show chosen banner ad.");
        if (outerContainer != null && outerContainer.getVisibility() == View.VISIBLE && !paused) {
            showPending = false;
            if (getLoadedPlatforms().size() == 0) {
                Logger.info("APBanner", "loaded ad list is empty, show banner ad failed, reload immediately.");
                reloadNow();
                needsLoad = true;
            } else {
                List<View> visibleViews = new ArrayList<>();
                if (innerContainer.getChildCount() > 0) {
                    for (int index = 0; index < innerContainer.getChildCount(); index++) {
                        View childAt = innerContainer.getChildAt(index);
                        if (childAt.getVisibility() == View.VISIBLE) {
                            visibleViews.add(childAt);
                        }
                    }
                }
                for (View visibleView : visibleViews) {
                    innerContainer.removeView(visibleView);
                }
                if (currentAd != null) {
                    destroyAd(currentAd);
                    currentAd = null;
                }
                needsLoad = false;
                AdResult chosenAd = getShowPlatform();
                Logger.info("APBanner", "chosen banner ad is: " + chosenAd.getPlatform());
                currentAd = chosenAd;
                reportEvent(chosenAd.getPlatform(), chosenAd.getAdSlot().getCodeId(), AdEvent.AD_EVENT_IMPRESSION);
                View view;
                switch (chosenAd.getPlatform()) {
                    case "gdt":
                        view = (View) chosenAd.getAd();
                        break;
                    case "tt": {
                        Method getBannerViewMethod = ReflectUtils.findMethod(chosenAd.getAd().getClass(), "getBannerView");
                        view = (View) ReflectUtils.invokeMethod(chosenAd.getAd(), getBannerViewMethod);
                        break;
                    }
                    case "gdt_native":
                    case "inmobi_native":
                    case "zk_native": {
                        NativeBase nativeAd = (NativeBase) chosenAd.getAd();
                        nativeAd.expose();
                        view = nativeAd.createView(innerContainer, innerContainer.getWidth());
                        break;
                    }
                    case "inmobi":
                        view = (View) chosenAd.getAd();
                        break;
                    case "vivo": {
                        // vivo 的广告视图加载时已加入容器，这里只需显示
                        View adView = ((VivoBannerAd) chosenAd.getAd()).getAdView();
                        if (adView != null) {
                            adView.setVisibility(View.VISIBLE);
                        }
                        view = null;
                        break;
                    }
                    case "api": {
                        ApiNative apiNative = (ApiNative) chosenAd.getAd();
                        apiNative.expose();
                        if (apiNative.getApiAd().getPrimaryImage() != null) {
                            view = apiNative.createView(innerContainer, innerContainer.getWidth());
                            break;
                        }
                        view = createApiBannerView(apiNative);
                        apiNative.getApiAd().bindTouchView(innerContainer, view);
                        break;
                    }
                    case "tt_native": {
                        TtNativeAd ttAd = (TtNativeAd) chosenAd.getAd();
                        view = createTtBannerView(ttAd);
                        ttAd.registerView((ViewGroup) view);
                        ttAd.reportImpression();
                        break;
                    }
                    default:
                        view = null;
                        break;
                }
                if (view != null) {
                    innerContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                } else {
                    Logger.info("APBanner", "chosen ad's banner view is null, what happend.");
                }
                removePlatform(currentAd);
                if (handler != null) {
                    handler.removeMessages(0);
                    handler.sendEmptyMessageDelayed(0, refreshInterval * 1000);
                }
            }
        } else {
            Logger.info("APBanner", "banner container maybe hided or activity maybe paused, do not show banenr ad now.");
            showPending = true;
        }
    }

    public BannerAd(Activity activity, String slotId, AdStateListener listener) {
        super(activity, slotId, AdType.AD_TYPE_BANNER.getLabel(), "ad_banner_retry_count",
                "ad_banner_retry_interval", "ad_banner", new AdListenerDispatcher(null, null, null));
        getListener().setAdListener(new LoadCallbackWrapper(this, listener));

        AdConfig adConfig = AdConfig.getInstance(getActivity());
        Map<String, Object> map = adConfig.getMediation(getSlotId());
        try {
            titleColor = map.get("native_banner_title_color") != null ? map.get("native_banner_title_color").toString() : null;
            descColor = map.get("native_banner_description_color") != null ? map.get("native_banner_description_color").toString() : null;
            backgroundImageUrl = map.get("native_banner_background_image") != null ? map.get("native_banner_background_image").toString() : null;
        } catch (Exception ignore) {

        }
        if (backgroundImageUrl != null) {
            Logger.info("APBanner", "download banner background bitmap: " + backgroundImageUrl);
            ImageLoader.loadImage(getActivity(), backgroundImageUrl, new BitmapCallback(this));
        }
        refreshInterval = AdConfig.getInstance(getActivity()).getBannerRefreshInterval();
    }

    private int loadConfig() {
        int targetColor = -1;
        if (titleColor == null || titleColor.equals("")) {
            return targetColor;
        }
        try {
            targetColor = Color.parseColor("#" + titleColor);
        } catch (Exception ignore) {

        }
        return targetColor;
    }

    private int getPlatformOrder() {
        int targetColor = -1;
        if (descColor == null || descColor.equals("")) {
            return targetColor;
        }
        try {
            targetColor = Color.parseColor("#" + descColor);
        } catch (Exception ignore) {

        }
        return targetColor;
    }

    @Override
    public final void reloadWithDelay() {
        refreshInterval = AdConfig.getInstance(getActivity()).getBannerRefreshInterval();
        super.reloadWithDelay();
    }

    private View createApiBannerView(ApiNative apiNative) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.veldaro_api_banner_layout, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.veldaro_api_banner_layout_iconView);
        TextView titleView = (TextView) view.findViewById(R.id.veldaro_api_banner_layout_titleView);
        TextView descView = (TextView) view.findViewById(R.id.veldaro_api_banner_layout_descView);

        titleView.setTextColor(loadConfig());
        descView.setTextColor(getPlatformOrder());

        titleView.setText(apiNative.getTitleIfLoaded());
        descView.setText(apiNative.getDescriptionIfLoaded());

        if (apiNative.getApiAd().getSecondaryImage() != null) {
            iconView.setImageBitmap(apiNative.getApiAd().getSecondaryImage());
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iconView.setVisibility(View.GONE);
        }


        Bitmap backgroundBitmap = cancelRequestTimer();

        if (backgroundBitmap != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(new BitmapDrawable(getActivity().getResources(), backgroundBitmap));
                } else {
                    view.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
                }
            } catch (Exception ignore) {
            }
        }
        return view;
    }


    private View createTtBannerView(TtNativeAd apiNative) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.veldaro_api_banner_layout, null);
        ImageView iconView = (ImageView) view.findViewById(R.id.veldaro_api_banner_layout_iconView);
        TextView titleView = (TextView) view.findViewById(R.id.veldaro_api_banner_layout_titleView);
        TextView descView = (TextView) view.findViewById(R.id.veldaro_api_banner_layout_descView);

        titleView.setTextColor(loadConfig());
        descView.setTextColor(getPlatformOrder());

        titleView.setText(apiNative.getAdTitle());
        descView.setText(apiNative.getAdDescription());
        if (apiNative.getBitmaps() != null && apiNative.getBitmaps().size() > 0) {
            iconView.setImageBitmap(apiNative.getBitmaps().get(0));
            iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            iconView.setVisibility(View.GONE);
        }
        Bitmap backgroundBitmap = cancelRequestTimer();

        if (backgroundBitmap != null) {
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(new BitmapDrawable(getActivity().getResources(), backgroundBitmap));
                } else {
                    view.setBackgroundDrawable(new BitmapDrawable(backgroundBitmap));
                }
            } catch (Exception ignore) {
            }
        }
        return view;
    }

    private Bitmap cancelRequestTimer() {
        Bitmap backgroundBitmap;
        if (this.backgroundBitmap != null) {
            backgroundBitmap = this.backgroundBitmap;
        } else {
            int index = random.nextInt(BANNER_IMAGES.length);
            String picture = BANNER_IMAGES[index];
            if (bitmapCache.containsKey(picture)) {
                backgroundBitmap = bitmapCache.get(picture);
            } else {
                int resId = getActivity().getResources().getIdentifier(picture, "drawable", getActivity().getPackageName());
                backgroundBitmap = BitmapFactory.decodeResource(getActivity().getResources(), resId);
                bitmapCache.put(picture, backgroundBitmap);
            }
        }
        return backgroundBitmap;
    }

    @Override
    protected final void onCreate() {
    }

    @Override
    protected final void onStart() {
    }

    @Override
    protected final void onResume() {
        paused = false;
        if (showPending) {
            resetState();
        }
    }

    @Override
    protected final void onPause() {
        paused = true;
    }

    @Override
    protected final void onStop() {
    }

    @Override
    protected final void onDestroy() {
        Logger.info("APBanner", "relied on activity is destroyed, unregister lifecycle callbacks.");
        handler.removeMessages(0);
        handler = null;
    }

    @Override
    protected final void onSaveState() {

    }

    @Override
    protected final List<String> getDefaultPlatforms() {
        return Arrays.asList("gdt", "tt", "gdt_native", "tt_native", "api", "inmobi_native", "inmobi", "zk_native", "vivo");
    }

    public final void showInContainer(ViewGroup bannerContainer) {
        if (bannerContainer == null) {
            throw new RuntimeException("bannerContainer must not be null.");
        }
        if (outerContainer != null) {
            Log.e("APBanner", "banner is loading.");
            return;
        }
        this.outerContainer = bannerContainer;
        this.innerContainer = (ViewGroup) getActivity().getLayoutInflater().inflate(R.layout.veldaro_banner_container, null);
        bannerContainer.removeAllViews();
        bannerContainer.addView(innerContainer, DensityUtils.dpToPx(getActivity(), 300.0F), DensityUtils.dpToPx(getActivity(), 50.0F));
        load();
    }

    @Override
    protected final void loadPlatform(String platform, AdSlot adSlot) {
        switch (platform) {
            case "gdt_native": {
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                GdtNative gdtAd = new GdtNative(getActivity(), AdType.AD_TYPE_BANNER, adSlot, getSlotId(), new GdtNativeListener(this, weight, requestTime, adSlot));
                gdtAd.setSize(300, 50);
                gdtAd.load();
                break;
            }
            case "tt_native": {
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                TtNativeAd ttAd = new TtNativeAd(getActivity(), AdType.AD_TYPE_BANNER, adSlot, getSlotId(), new TtNativeListener(this, weight, requestTime, adSlot));
                ttAd.setImageMode(ImageMode.ICON);
                ttAd.setSize(300, 50);
                ttAd.load();
                break;
            }
            case "api": {
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                ApiNative ttAd = new ApiNative(getActivity(), AdType.AD_TYPE_BANNER, adSlot, getSlotId(), new ApiNativeListener(this, weight, requestTime, adSlot));
                ttAd.setSize(300, 50);
                ttAd.setState(ApiNativeMode.BANNER);
                ttAd.load();
                break;
            }
            case "zk_native": {
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                ZkNativeAd ttAd = new ZkNativeAd(getActivity(), AdType.AD_TYPE_BANNER, adSlot, getSlotId(), new ZkNativeListener(this, weight, requestTime, adSlot));
                ttAd.setSize(300, 50);
                ttAd.load();
                break;
            }
            case "inmobi_native": {
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                inmobiNativeAd = new InmobiNativeAd(getActivity(), AdType.AD_TYPE_BANNER, adSlot, getSlotId(), new InMobiNativeListener(this, weight, requestTime, adSlot));
                ((InmobiNativeAd) inmobiNativeAd).setSize(300, 50);
                ((InmobiNativeAd) inmobiNativeAd).load();
                break;
            }
            case "gdt": {
                String appId = adSlot.getAppId();
                String codeId = adSlot.getCodeId();
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                Class<?> clazzBannerView = ReflectUtils.loadClass("");
                Class<?> clazzADSize = ReflectUtils.loadClass("");

                Object enumBanner = ReflectUtils.getStaticField(clazzADSize, "BANNER");

                Object bannerView = ReflectUtils.newInstance(
                        ReflectUtils.findConstructor(clazzBannerView, Activity.class, clazzADSize, String.class, String.class),
                        getActivity(),
                        enumBanner,
                        appId,
                        codeId
                );



                //设置下载确认策略
                Class<?> clazzDownAPPConfirmPolicy = ReflectUtils.loadClass("");
                Object enumDefault = ReflectUtils.getStaticField(clazzDownAPPConfirmPolicy, "Default");
                Object enumYes = ReflectUtils.getStaticField(clazzDownAPPConfirmPolicy, "NOConfirm");
                Method methodSetDownloadConfirmListener = ReflectUtils.findMethod(bannerView.getClass(), "setDownConfirmPilicy", clazzDownAPPConfirmPolicy);
                ReflectUtils.invokeMethod(
                        bannerView,
                        methodSetDownloadConfirmListener,
                        APAD.isEnabled() ? enumYes : enumDefault
                );

                //注册Banner广告监听
                Class<?> clazzADListener = ReflectUtils.loadClass("");
                Method methodSetADListener = (Method) ReflectUtils.findMethod(bannerView.getClass(), "setADListener", clazzADListener);
                ReflectUtils.invokeMethod(
                        bannerView,
                        methodSetADListener,
                        ReflectUtils.newProxy(clazzADListener, new GdtInvocationHandler(this, weight, requestTime, adSlot, bannerView))
                );


                //关闭自动刷新
                Method setRefresh = ReflectUtils.findMethod(clazzBannerView, "setRefresh", int.class);
                ReflectUtils.invokeMethod(
                        bannerView,
                        setRefresh,
                        0
                );


                //开始请求广告
                Method loadADMethod = ReflectUtils.findMethod(clazzBannerView, "loadAD");
                ReflectUtils.invokeMethod(bannerView, loadADMethod);
                break;
            }
            case "tt": {
                String appId = adSlot.getAppId();
                String codeId = adSlot.getCodeId();
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                //初始化穿山甲SDK
                Class<?> factoryClass = ReflectUtils.loadClass("");
                Method getInstanceMethod = ReflectUtils.findMethod(factoryClass, "getInstance", Context.class);
                Object ttAdManager = ReflectUtils.invokeMethod(factoryClass, getInstanceMethod, getActivity());

                Method setDirectDownloadNetworkTypeMethod = ReflectUtils.findMethod(ttAdManager.getClass(), "setDirectDownloadNetworkType", int[].class);
                Class<?> ttAdConstantClass = ReflectUtils.loadClass("");
                if (APAD.isEnabled()) {
                    ReflectUtils.invokeMethod(
                            ttAdManager,
                            setDirectDownloadNetworkTypeMethod,
                            new Object[]{new int[]{
                                    ReflectUtils.getStaticIntField(ttAdConstantClass, "NETWORK_STATE_2G"),
                                    ReflectUtils.getStaticIntField(ttAdConstantClass, "NETWORK_STATE_3G"),
                                    ReflectUtils.getStaticIntField(ttAdConstantClass, "NETWORK_STATE_4G"),
                                    ReflectUtils.getStaticIntField(ttAdConstantClass, "NETWORK_STATE_WIFI")
                            }}
                    );
                } else {
                    ReflectUtils.invokeMethod(
                            ttAdManager,
                            setDirectDownloadNetworkTypeMethod,
                            new Object[]{new int[]{
                                    ReflectUtils.getStaticIntField(ttAdConstantClass, "NETWORK_STATE_WIFI")
                            }}
                    );
                }

                Method setAppIdMethod = ReflectUtils.findMethod(ttAdManager.getClass(), "setAppId", String.class);
                ReflectUtils.invokeMethod(
                        ttAdManager,
                        setAppIdMethod,
                        appId
                );

                Method setNameMethod = ReflectUtils.findMethod(ttAdManager.getClass(), "setName", String.class);
                ReflectUtils.invokeMethod(
                        ttAdManager,
                        setNameMethod,
                        CoreUtils.getAppName(getActivity())
                );

                //按需申请权限
                Method requestPermissionIfNecessaryMethod = ReflectUtils.findMethod(ttAdManager.getClass(), "requestPermissionIfNecessary", Context.class);
                ReflectUtils.invokeMethod(
                        ttAdManager,
                        requestPermissionIfNecessaryMethod,
                        getActivity()
                );

                // 配置广告参数
                Class<?> adSlotClass = ReflectUtils.loadClass("");
                Object clazzBuilder = ReflectUtils.newInstance(ReflectUtils.findConstructor(adSlotClass));

                Method methodSetCodeId = ReflectUtils.findMethod(adSlotClass, "setCodeId", String.class);
                Method methodSetImageAcceptedSize = ReflectUtils.findMethod(adSlotClass, "setImageAcceptedSize", int.class, int.class);
                Method methodSetSupportDeepLink = ReflectUtils.findMethod(adSlotClass, "setSupportDeepLink", boolean.class);
                Method methodSetAdCount = ReflectUtils.findMethod(adSlotClass, "setAdCount", int.class);
                Method methodBuild = ReflectUtils.findMethod(adSlotClass, "build");

                Object ttAdSlot = ReflectUtils.invokeMethod(
                        ReflectUtils.invokeMethod(
                                ReflectUtils.invokeMethod(
                                        ReflectUtils.invokeMethod(
                                                ReflectUtils.invokeMethod(
                                                        clazzBuilder,
                                                        methodSetCodeId,
                                                        codeId
                                                ),
                                                methodSetImageAcceptedSize,
                                                640,
                                                100
                                        ),
                                        methodSetSupportDeepLink,
                                        true
                                ),
                                methodSetAdCount,
                                1
                        ),
                        methodBuild
                );

                //创建TTAdNative
                Method createAdNativeMethod = ReflectUtils.findMethod(ttAdManager.getClass(), "createAdNative", Context.class);
                Object ttAdNative = ReflectUtils.invokeMethod(
                        ttAdManager,
                        createAdNativeMethod,
                        getActivity()
                );


                //设置广告拉取监听器，加载广告
                Class<?> clazzBannerAdListener = ReflectUtils.loadClass("");
                Method methodLoadBannerAd = ReflectUtils.findMethod(ttAdNative.getClass(), "loadBannerAd", ttAdSlot.getClass(), clazzBannerAdListener);
                ReflectUtils.invokeMethod(
                        ttAdNative,
                        methodLoadBannerAd,
                        ttAdSlot,
                        ReflectUtils.newProxy(clazzBannerAdListener, new TtBannerInvocationHandler(this, weight, requestTime, adSlot))
                );

                break;
            }
            case "inmobi": {
                String accountId = adSlot.getCodeId();
                String appId = adSlot.getAppId();
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                long accountId2 = 0L;
                try {
                    accountId2 = Long.parseLong(accountId);
                } catch (Exception ignore) {
                }
                if (accountId2 == 0L) {
                    onPlatformLoadFailed(new AdResult(weight, "inmobi", null, requestTime, adSlot), "no avaliable ad platform.");
                    break;
                }
                Class<?> clazzInMobiSdk = ReflectUtils.loadClass("");
                Method initMethod = ReflectUtils.findMethod(clazzInMobiSdk, "init", Context.class, String.class);
                ReflectUtils.invokeMethod(clazzInMobiSdk, initMethod, getActivity(), appId);

                Class<?> clazzInMobiBanner = ReflectUtils.loadClass("");
                Constructor bannerConstructor = ReflectUtils.findConstructor(clazzInMobiBanner, Activity.class, long.class);
                Object inmobiAd = ReflectUtils.newInstance(bannerConstructor, getActivity(), accountId2);

                Class<?> clazzInMobiBannerAnim = ReflectUtils.loadClass("");
                Method setAnimationTypeMethod = ReflectUtils.findMethod(clazzInMobiBanner, "setAnimationType", clazzInMobiBannerAnim);
                Object enumAnimationOff = ReflectUtils.getStaticField(clazzInMobiBannerAnim, "ANIMATION_OFF");
                ReflectUtils.invokeMethod(
                        inmobiAd,
                        setAnimationTypeMethod,
                        enumAnimationOff

                );

                Method setEnableAutoRefreshMethod = ReflectUtils.findMethod(clazzInMobiBanner, "setEnableAutoRefresh", boolean.class);
                ReflectUtils.invokeMethod(
                        inmobiAd,
                        setEnableAutoRefreshMethod,
                        false
                );

                Method setBannerSizeMethod = ReflectUtils.findMethod(clazzInMobiBanner, "setBannerSize", int.class, int.class);
                ReflectUtils.invokeMethod(
                        inmobiAd,
                        setBannerSizeMethod,
                        300,
                        50
                );

                //设置广告监听器
                Class<?> clazzBannerLiener = ReflectUtils.loadClass("");
                Method setListenerMethod = ReflectUtils.findMethod(clazzInMobiBanner, "setListener", clazzBannerLiener);
                ReflectUtils.invokeMethod(
                        inmobiAd,
                        setListenerMethod,
                        ReflectUtils.newProxy(clazzBannerLiener, new InMobiInvocationHandler(this, weight, requestTime, adSlot))
                );

                //加载广告
                Method loadMethod = ReflectUtils.findMethod(clazzInMobiBanner, "load");
                ReflectUtils.invokeMethod(inmobiAd, loadMethod);
                break;
            }
            case "vivo": {
                String slotId = adSlot.getCodeId();
                int weight = adSlot.getWeight();
                long requestTime = getRequestTime();
                Logger.info("APBanner", "vivo banner load, slotID:" + slotId + ",weight:" + weight);
                vivoAd = new VivoBannerAd(getActivity(), slotId, new VivoBannerCallback(this, weight, requestTime, adSlot));
                View adView = ((VivoBannerAd) vivoAd).getAdView();
                if (adView == null) {
                    onPlatformLoadFailed(new AdResult(weight, "vivo", vivoAd, requestTime, adSlot), "no fill.");
                    ((VivoBannerAd) vivoAd).destroy();
                    break;
                }
                adView.setVisibility(View.GONE);
                innerContainer.addView(adView);
                break;
            }
            default: {
                onPlatformLoadFailed(new AdResult(0, platform, null, getRequestTime(), adSlot), "no avaliable ad platform.");
                break;
            }
        }
    }

    @Override
    protected final void onTimeout() {
    }

    public final void show() {
        doShow();
    }

    @Override
    protected final void doShow() {
        if (outerContainer != null) {
            outerContainer.setVisibility(View.VISIBLE);
            if (showPending) {
                resetState();
            }
        }
    }

    private void resetState() {
        Logger.info("APBanner", "bannerContainer is showed up or activity is resumed, and last banner ad show request was failed due to container is hide or activity is paused, send a refresh msg immediately.");
        if (handler != null) {
            handler.removeMessages(0);
            handler.sendEmptyMessage(0);
        }
    }

    static void destroyAd(AdResult adResult) {
        switch (adResult.getPlatform()) {
            case "gdt": {
                Method methodDestroy = ReflectUtils.findMethod(adResult.getAd().getClass(), "destroy");
                ReflectUtils.invokeMethod(adResult.getAd(), methodDestroy);
                break;
            }
            case "gdt_native":
            case "tt_native":
            case "api":
            case "inmobi_native":
            case "zk_native": {
                ((NativeBase) adResult.getAd()).destroy();
                break;
            }
            case "vivo": {
                View adView = ((VivoBannerAd) adResult.getAd()).getAdView();
                if (adView != null && adView.getParent() != null && adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                ((VivoBannerAd) adResult.getAd()).destroy();
                break;
            }
        }
    }

    @Override
    public final void destroy() {
        super.destroy();
        for (AdResult adResult : getLoadedPlatforms()) {
            destroyAd(adResult);
        }
        if (currentAd != null) {
            destroyAd(currentAd);
            currentAd = null;
        }
        try {
            if (backgroundBitmap != null) {
                backgroundBitmap.recycle();
                backgroundBitmap = null;
            }
        } catch (Exception ignore) {
        }

        try {
            for (Bitmap bitmap : bitmapCache.values()) {
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }
            bitmapCache.clear();
        } catch (Exception ignore) {
        }
    }


}
