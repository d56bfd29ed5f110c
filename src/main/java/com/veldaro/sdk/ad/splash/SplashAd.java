package com.veldaro.sdk.ad.splash;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.veldaro.sdk.ad.APAD;
import com.veldaro.sdk.ad.AdEvent;
import com.veldaro.sdk.ad.AdResult;
import com.veldaro.sdk.ad.AdSlot;
import com.veldaro.sdk.ad.AdType;
import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.listener.AdListenerDispatcher;
import com.veldaro.sdk.ad.listener.ClickListener;
import com.veldaro.sdk.ad.nativead.ApiNative;
import com.veldaro.sdk.ad.nativead.GdtNative;
import com.veldaro.sdk.ad.nativead.NativeBase;
import com.veldaro.sdk.ad.nativead.TtNativeAd;
import com.veldaro.sdk.ad.nativead.ZkNativeAd;
import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.ReflectUtils;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.MapUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

/**
 * 开屏广告
 * 准备一个高度及宽度被确定，父容器可有可无的ViewGroup来显示广告
 *
 */
public final class SplashAd extends BaseAd
{
	private static final String TAG = "APSplash";
	private int bottomLayoutRes;
	LinearLayout adContainer;
	CountDownTimer countDownTimer;
	TextView skipView;
	int countdownSeconds;
	boolean countdownActive = false;
	private int splashOrientation = -1;
	// 开屏广告显示方向的变量
	private boolean orientationChanged = false;
	private long startTime = 0;

	/**
	 * This is static, so it is shared by every SplashAd. Each inmobi load replaces it, and destroy
	 * releases and clears it.
	 */
	static Object nativeAd;

	boolean pendingShow = false;
	boolean resumed = true;
	private Handler handler = new Handler();

	// 初始化一个splashAD
	public SplashAd(Activity activity, String slotId, ClickListener l)
	{
		super(activity, slotId, AdType.AD_TYPE_SPLASH.getLabel(), null, null, "ad_splash", new AdListenerDispatcher(null, null, l));
		disableTimerStop();
		startTime = System.currentTimeMillis();
		AdConfig.getInstance(getActivity());
		splashOrientation = MapUtils.getInt(AdConfig.getMediation(getSlotId()), "splash_orientation");
		// Values -1 and 0 both mean "keep the current orientation". Only 1 (portrait) and 2
		// (landscape) request a change; any other value leaves the activity as it is.
		if (splashOrientation == -1 || splashOrientation == 0)
		{
			splashOrientation = 0;
		}
		switch (splashOrientation){
			case 1:
				if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT){
					// This is set only when the requested orientation differs from the current
					// one, so show delays loading only when a rotation is actually pending.
					orientationChanged = true;
				}
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				break;
			case 2:
				if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE){
					orientationChanged = true;
				}
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				break;
		}
	}

	public final void show(LinearLayout adContainer){
		this.adContainer = adContainer;
		bottomLayoutRes = 0;
		adContainer.removeAllViews();
		// 获取配置参数中广告等待时长
		AdConfig.getInstance(getActivity());
		int splashWaitTime = AdConfig.getSplashWaitTime();
		// When this timeout fires, onTimeout calls showIfReady.
		setTimeout(splashWaitTime);

		// Rotation was only just requested in the constructor. Loading is held until 100 ms after
		// construction, because the platform loaders read the container's width and height. For
		// example, a call 30 ms after construction posts the load with a 70 ms delay.
		if (orientationChanged && System.currentTimeMillis() - startTime < 100){
			handler.postDelayed(new ShowDelayedTask(this), 100 - (System.currentTimeMillis() - startTime));
		}
		else{
			load();
		}
	}

	private void cancelRequestTimer(){
		// This does nothing until resetState has started the countdown. Exceptions thrown by
		// cancel are swallowed.
		if (countdownActive){
			Logger.info(TAG, "relied activity pause, pause timer.");
			try{
				if (countDownTimer != null){
					countDownTimer.cancel();
				}
			}
			catch (Exception ignored){
			}
		}
	}

	@Override
	protected final void onCreate(){
	}

	@Override
	protected final void onStart(){}

	@Override
	protected final void onResume(){
		resumed = true;
		Logger.info(TAG, "splash activity onResume trigger.");
		// Lifecycle events are forwarded to every loaded native ad, so each one pauses and resumes
		// with the activity.
		for (AdResult result: getLoadedPlatforms())
		{
			if (result.getAd() instanceof NativeBase)
			{
				((NativeBase) result.getAd()).onResume();
			}
		}
		// The countdown restarts from countdownSeconds with a fresh timer. When no seconds remain,
		// the ad is marked ready at once.
		if (countdownActive){
			Logger.info(TAG, "relied activity resume, resume timer.");
			if (countDownTimer != null){
				cancelRequestTimer();
			}
			// onResume always replaces the timer here. It either goes straight to notifyReady or
			// starts a new one.
			if (countdownSeconds <= 0)
				notifyReady();
			else{
				countDownTimer = new SplashCloseTimer(this, countdownSeconds * 1000);
				countDownTimer.start();
			}
		}
		// A show deferred while the activity was paused is delivered once, here, and the flag is
		// cleared.
		if (pendingShow){
			pendingShow = false;
			notifyReady();
		}
	}

	@Override
	protected final void onPause(){
		resumed = false;
		Logger.info(TAG, "splash activity onPause trigger.");
		for (AdResult result: getLoadedPlatforms())
		{
			if (result.getAd() instanceof NativeBase)
			{
				((NativeBase) result.getAd()).onPause();
			}
		}
		cancelRequestTimer();
	}

	@Override
	protected final void onStop(){}

	@Override
	protected final void onDestroy(){}

	@Override
	protected final void onSaveState(){}

	@Override
	final protected List<String> getDefaultPlatforms()
	{
		// This is the default list of platforms for the splash slot.
		return Arrays.asList("tt", "inmobi_native", "api", "gdt_native", "zk_native", "tt_native");
	}

	@Override
	protected final void loadPlatform(final String platformSort, final AdSlot adInfo)
	{
		// 加入针对container大小的判断
		if (adContainer != null){
			ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
			int width = layoutParams.width;
			int height = layoutParams.height;
			// Ad sizes are computed from the container's width and height, so WRAP_CONTENT is
			// rejected. MATCH_PARENT or an exact size passes.
			if (width == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.WRAP_CONTENT)
				throw new RuntimeException("you should set MATCH_PARENT or an exact size instead of WRAP_CONTENT for the layoutParams of adContainer");
			// The load is posted to the container's message queue rather than run inside this
			// call. Loaders such as loadTT read adContainer.getWidth() and getHeight() when they
			// run.
			adContainer.post(new SplashLoadRunnable(this, platformSort, adInfo));
		}
		else
			throw new RuntimeException("you must set an ViewGroup to show the splash");
	}

	// 通过反射初始化inmobi SDK并加载原生广告，slotID无效时直接回调失败
	void loadInmobiNative(AdSlot adSlot)
	{
		String slotIdText = adSlot.getSlotId();
		int weight = adSlot.getWeight();
		String appId = adSlot.getAppId();
		long slotId = 0L;
		try{
			slotId = Long.parseLong(slotIdText);
		}
		catch (Exception ignored){
		}
		long requestTime = getRequestTime();
		Logger.logToFile(TAG, "inmobi splash ad load, appID:" + appId + ",slotID:" + slotId + ",weight:" + weight);
		// A slot ID that fails to parse stays 0. Both that case and a literal 0 fail at once
		// without touching the SDK.
		if (slotId == 0L){
			onPlatformLoadFailed(new AdResult(weight, "inmobi_native", null, requestTime, adSlot), "no avaliable ad platform.");
		}
		else{
			Class sdkClass = ReflectUtils.loadClass("Y29tLmlubW9iaS5zZGsuSW5Nb2JpU2Rr");
			ReflectUtils.invokeMethod(sdkClass, ReflectUtils.findMethod(sdkClass, "init", Context.class, String.class), getActivity(), appId);
			Class nativeAdClass = ReflectUtils.loadClass("Y29tLmlubW9iaS5hZHMuSW5Nb2JpTmF0aXZl");
			Class listenerClass = ReflectUtils.loadClass("Y29tLmlubW9iaS5hZHMuSW5Nb2JpTmF0aXZlJE5hdGl2ZUFkTGlzdGVuZXI=");
			nativeAd = ReflectUtils.newInstance(ReflectUtils.findConstructor(nativeAdClass, Context.class, long.class, listenerClass), getActivity(),
					Long.valueOf(slotId), ReflectUtils.newProxy(listenerClass, new InmobiNativeHandler(this, weight, requestTime, adSlot)));
			Method setDownloaderEnabled = ReflectUtils.findMethod(nativeAdClass, "setDownloaderEnabled", boolean.class);
			Method loadMethod = ReflectUtils.findMethod(nativeAdClass, "load", Context.class);
			ReflectUtils.invokeMethod(nativeAd, setDownloaderEnabled, Boolean.valueOf(true));
			ReflectUtils.invokeMethod(nativeAd, loadMethod, getActivity().getApplicationContext());
		}
	}

	// 通过反射配置tt SDK并加载开屏广告
	void loadTT(AdSlot adSlot)
	{
		String appId = adSlot.getAppId();
		String slotId = adSlot.getSlotId();
		int weight = adSlot.getWeight();
		long requestTime = getRequestTime();
		Class factoryClass = ReflectUtils.loadClass("Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWRNYW5hZ2VyRmFjdG9yeQ==");
		Object adManager = ReflectUtils.invokeMethod(factoryClass, ReflectUtils.findMethod(factoryClass, "getInstance", Context.class), getActivity());
		Method setNetworkTypes = ReflectUtils.findMethod(adManager.getClass(), "setDirectDownloadNetworkType", int[].class);
		Class constantClass = ReflectUtils.loadClass("Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWRDb25zdGFudA==");
		// 根据配置决定是否允许在非WiFi网络下直接下载
		if (APAD.isEnabled()){
			ReflectUtils.invokeMethod(adManager, setNetworkTypes,
					new Object[]{new int[]{ReflectUtils.getStaticIntField(constantClass, "NETWORK_STATE_2G"),
					ReflectUtils.getStaticIntField(constantClass, "NETWORK_STATE_3G"),
					ReflectUtils.getStaticIntField(constantClass, "NETWORK_STATE_4G"),
					ReflectUtils.getStaticIntField(constantClass, "NETWORK_STATE_WIFI")}});
		}
		else{
			ReflectUtils.invokeMethod(adManager, setNetworkTypes,
					new Object[]{new int[]{ReflectUtils.getStaticIntField(constantClass, "NETWORK_STATE_WIFI")}});
		}
		ReflectUtils.invokeMethod(adManager, ReflectUtils.findMethod(adManager.getClass(), "setAppId", String.class), appId);
		ReflectUtils.invokeMethod(adManager, ReflectUtils.findMethod(adManager.getClass(), "setName", String.class),
				CoreUtils.getAppName(getActivity()));
		ReflectUtils.invokeMethod(adManager,
				ReflectUtils.findMethod(adManager.getClass(), "requestPermissionIfNecessary", Context.class), getActivity());
		Class builderClass = ReflectUtils.loadClass("Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLkFkU2xvdCRCdWlsZGVy");
		Object builder = ReflectUtils.newInstance(ReflectUtils.findConstructor(builderClass));
		Method setCodeId = ReflectUtils.findMethod(builderClass, "setCodeId", String.class);
		Method setImageAcceptedSize = ReflectUtils.findMethod(builderClass, "setImageAcceptedSize", int.class, int.class);
		Method setSupportDeepLink = ReflectUtils.findMethod(builderClass, "setSupportDeepLink", boolean.class);
		Method setAdCount = ReflectUtils.findMethod(builderClass, "setAdCount", int.class);
		Method build = ReflectUtils.findMethod(builderClass, "build", new Class[0]);
		Object slotConfig = ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(ReflectUtils.invokeMethod(builder,
				setCodeId, slotId), setImageAcceptedSize, Integer.valueOf(adContainer.getWidth()), Integer.valueOf(adContainer.getHeight())),
				setSupportDeepLink, Boolean.valueOf(true)), setAdCount, Integer.valueOf(1)), build);
		Object adNative = ReflectUtils.invokeMethod(adManager,
				ReflectUtils.findMethod(adManager.getClass(), "createAdNative", Context.class), getActivity());
		Class splashListenerClass = ReflectUtils.loadClass("Y29tLmJ5dGVkYW5jZS5zZGsub3BlbmFkc2RrLlRUQWROYXRpdmUkU3BsYXNoQWRMaXN0ZW5lcg==");
		Method loadSplashAd = ReflectUtils.findMethod(adNative.getClass(), "loadSplashAd", slotConfig.getClass(), splashListenerClass, int.class);
		Object[] args = new Object[3];
		args[0] = slotConfig;
		args[1] = ReflectUtils.newProxy(splashListenerClass, new TtSplashHandler(this, weight, requestTime, adSlot));
		AdConfig.getInstance(getActivity());
		// The third loadSplashAd argument is the configured wait time times 1000. For example, a
		// value of 3 becomes 3000.
		args[2] = AdConfig.getSplashWaitTime() * 1000;
		ReflectUtils.invokeMethod(adNative, loadSplashAd, args);
	}

	void loadApi(AdSlot adSlot)
	{
		String slotId = adSlot.getSlotId();
		int weight = adSlot.getWeight();
		long requestTime = getRequestTime();
		Logger.logToFile(TAG, "api splash ad load, slotID:" + slotId + ",weight:" + weight);
		new ApiNative(getActivity(), AdType.AD_TYPE_SPLASH, adSlot, getSlotId(), new ApiAdListener(this, weight, requestTime, adSlot)).load();
	}

	void loadTtNative(AdSlot adSlot)
	{
		int weight = adSlot.getWeight();
		long requestTime = getRequestTime();
		TtNativeAd ttNativeAd = new TtNativeAd(getActivity(), AdType.AD_TYPE_SPLASH, adSlot, getSlotId(), new TtNativeListener(this, weight, requestTime, adSlot));
		ttNativeAd.setSize(adContainer.getWidth(), adContainer.getHeight());
		ttNativeAd.load();
	}

	void loadGdtNative(AdSlot adSlot)
	{
		int weight = adSlot.getWeight();
		long requestTime = getRequestTime();
		GdtNative gdtNativeAd = new GdtNative(getActivity(), AdType.AD_TYPE_SPLASH, adSlot, getSlotId(),
				new GdtNativeListener(this, weight, requestTime, adSlot));
		gdtNativeAd.setSize(adContainer.getWidth(), adContainer.getHeight());
		gdtNativeAd.load();
	}

	void loadZkNative(AdSlot adSlot)
	{
		long requestTime = getRequestTime();
		int weight = adSlot.getWeight();
		ZkNativeAd zkNativeAd = new ZkNativeAd(getActivity(), AdType.AD_TYPE_SPLASH, adSlot, getSlotId(), new ZkNativeListener(this, weight, requestTime, adSlot));
		zkNativeAd.setSize(adContainer.getWidth(), adContainer.getHeight());
		zkNativeAd.load();
	}

	@Override
	protected final void doShow()
	{
		// This guard makes doShow act at most once and never after destroy. The impression and
		// onAdShown are reported before the view is built.
		if (!isShown() && !destroyed)
		{
			Logger.info(TAG, "doShowStuff: " + getShowPlatform().getPlatform());
			reportEvent(getShowPlatform().getPlatform(), getShowPlatform().getAdSlot().getSlotId(), AdEvent.AD_EVENT_IMPRESSION);
			getListener().getClickListener().onAdShown(this.getSlotId());
			switch (getShowPlatform().getPlatform())
			{
				case "tt":
					Object splashAd = getShowPlatform().getAd();
					Method getSplashViewMethod = ReflectUtils.findMethod(splashAd.getClass(), "getSplashView");
					View splashView = (View) ReflectUtils.invokeMethod(splashAd, getSplashViewMethod);
					// measure(0, 0) uses UNSPECIFIED specs, so the splash view reports its natural
					// size.
					splashView.measure(0, 0);
					int containerWidth = adContainer.getWidth();
					LinearLayout.LayoutParams actLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					// 获取图片原始宽高，等比缩放
					splashView.measure(0,0);
					int contentWidth = splashView.getMeasuredWidth();
					int contentHeight = splashView.getMeasuredHeight();

					if (contentWidth > 0 && contentHeight > 0){
						Log.i("SizeUtils", "fitWidthLayoutParams: content size\uff1a" + contentWidth + "," + contentHeight);
						// The view is scaled to the container width and keeps its aspect ratio.
						// For example, 1080x1920 content in a 720-wide container gives a height of
						// 1280.
						int targetHeight = (int) (containerWidth / ((contentWidth * 1.0f) / contentHeight));
						int targetWidth = containerWidth;
						actLayoutParams.width = targetWidth;
						actLayoutParams.height = targetHeight;
						Log.i("SizeUtils", "fitWidthLayoutParams: width:" + targetWidth + ",height:" + targetHeight);
					}
					else{
						actLayoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
						actLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
					}
					// A height within 20 px of the container's height is stretched to fill it. For
					// example, 1270 in a 1280 container becomes 1280, leaving no thin strip below.
					if (Math.abs(actLayoutParams.height - adContainer.getHeight()) < 20){
						Logger.logToFile(TAG, "fit aspect ratio height only a little mismatch the container's height, stretch it to containers height.");
						actLayoutParams.height = adContainer.getHeight();
					}
					adContainer.removeAllViews();
					adContainer.addView(splashView, actLayoutParams.width, actLayoutParams.height);

					// Whatever height the ad leaves unused goes to the bottom view. The tt case
					// adds no skip bar and starts no countdown here.
					addBottomView(adContainer.getHeight() - actLayoutParams.height);
					break;
				case "inmobi_native":
					Object inmobiNativeAd = getShowPlatform().getAd();
					Method getViewMethod = ReflectUtils.findMethod(inmobiNativeAd.getClass(), "getPrimaryViewOfWidth", Context.class, View.class, ViewGroup.class, int.class);
					View nativeView = (View) ReflectUtils.invokeMethod(inmobiNativeAd, getViewMethod, getActivity(), adContainer, adContainer, adContainer.getWidth());
					ViewGroup.LayoutParams layoutParams = nativeView.getLayoutParams();
					if (Math.abs(layoutParams.height - adContainer.getHeight()) < 20){
						Logger.logToFile(TAG, "fit aspect ratio height only a little mismatch the container's height, stretch it to containers height.");
						layoutParams.height = adContainer.getHeight();
					}
					int usedHeight = layoutParams.height;
					adContainer.removeAllViews();
					adContainer.addView(wrapWithSkipBar(nativeView, layoutParams), layoutParams);
					addBottomView(adContainer.getHeight() - usedHeight);
					resetState();
					break;
				case "api":
					NativeBase nativeAd = (NativeBase) getShowPlatform().getAd();
					adContainer.removeAllViews();
					View apiView = nativeAd.createView(adContainer, adContainer.getWidth());
					// The api ad is sized from the width and height of its first image.
					ViewGroup.LayoutParams apiLayoutParams = new ViewGroup.LayoutParams(((ApiNative) nativeAd).getImages().get(0).getWidth(), ((ApiNative) nativeAd).getImages().get(0).getHeight());
					addFittedView(apiView, apiLayoutParams);
					nativeAd.expose();
					resetState();
					break;
				case "zk_native":
					NativeBase zkNativeAd = (NativeBase) getShowPlatform().getAd();

					adContainer.removeAllViews();
					addFittedView(zkNativeAd.createView(adContainer, adContainer.getWidth()), new ViewGroup.LayoutParams(((ZkNativeAd) zkNativeAd).getCoverBitmap().getWidth(), ((ZkNativeAd) zkNativeAd).getCoverBitmap().getHeight()));

					zkNativeAd.expose();
					resetState();
					break;
				case "gdt_native":
					NativeBase gdtNativeAd = (NativeBase) getShowPlatform().getAd();
					View gdtAdView = gdtNativeAd.createView(adContainer, adContainer.getWidth());
					adContainer.removeAllViews();
					adContainer.addView(wrapWithSkipBar(gdtAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					// The view is added as MATCH_PARENT by WRAP_CONTENT. The listener adjusts it
					// once its real height is laid out.
					gdtAdView.addOnLayoutChangeListener(new SplashLayoutStretcher(this, gdtAdView));
					resetState();
					gdtNativeAd.expose();
					break;
				case "tt_native":
					NativeBase ttNativeAd = (NativeBase) getShowPlatform().getAd();
					View ttAdView = ttNativeAd.createView(adContainer, adContainer.getWidth());
					adContainer.removeAllViews();
					adContainer.addView(wrapWithSkipBar(ttAdView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					ttAdView.addOnLayoutChangeListener(new SplashLayoutFitter(this, ttAdView));
					// resetState must run after wrapWithSkipBar, because it writes the countdown
					// into the skipView that call just created.
					resetState();
					ttNativeAd.expose();
					break;
			}
		}
	}

	@Override
	protected final void onTimeout()
	{
		showIfReady();
	}

	private void addFittedView(View sdkView, ViewGroup.LayoutParams sdkLayoutParams){
		int sdkWidth = sdkLayoutParams.width;
		int sdkHeight = sdkLayoutParams.height;
		int containerWidth = adContainer.getWidth();
		sdkLayoutParams.width = containerWidth;
		// The width is set to the container width and the height keeps the SDK aspect ratio. For
		// example, 640x960 in a 720-wide container gives a height of 1080.
		sdkLayoutParams.height = (int) (containerWidth / ((sdkWidth * 1.0f) / sdkHeight));
		if (Math.abs(sdkLayoutParams.height - adContainer.getHeight()) < 20){
			Logger.logToFile(TAG, "fit aspect ratio height only a little mismatch the container's height, stretch it to containers height.");
			sdkLayoutParams.height = adContainer.getHeight();
		}
		int usedHeight = sdkLayoutParams.height;
		adContainer.removeAllViews();
		adContainer.addView(wrapWithSkipBar(sdkView, sdkLayoutParams), sdkLayoutParams);
		addBottomView(adContainer.getHeight() - usedHeight);
	}

	/**
	 * The ad goes into a FrameLayout at index 0 and the skip panel at index 1. The panel therefore
	 * draws on top of the ad, anchored to the top right.
	 */
	private View wrapWithSkipBar(View targetView, ViewGroup.LayoutParams layoutParams){
		FrameLayout skipOuter = new FrameLayout(getActivity());
		skipOuter.addView(targetView, 0, layoutParams);
		float r = 50f;
		// There are eight radii because each of the four corners takes an x and a y radius.
		float[] outerR = new float[] { r, r, r, r, r, r, r, r };
		RoundRectShape rr = new RoundRectShape(outerR,
				null, null);
		ShapeDrawable shapeDrawable = new ShapeDrawable(rr);
		shapeDrawable.getPaint().setColor(Color.BLACK);
		// This is 50% opacity: 50 * 255 / 100 = 127.
		shapeDrawable.setAlpha(50 * 255 / 100);
		shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
		LinearLayout skipPanel = new LinearLayout(getActivity());
		skipPanel.setOrientation(LinearLayout.HORIZONTAL);
		skipPanel.setGravity(Gravity.CENTER);
		skipPanel.setPadding(15, 15, 15, 15);

		// The field is replaced on every wrap. The countdown text is always written into the most
		// recently built bar.
		skipView = new TextView(getActivity());
		skipView.setTextColor(Color.WHITE);
		skipView.setTextSize(COMPLEX_UNIT_SP, 15);
		TextView divide = new TextView(getActivity());
		divide.setText("|");
		divide.setPadding(10, 0, 10, 0);
		divide.setTextColor(Color.WHITE);
		divide.setTextSize(COMPLEX_UNIT_SP, 15);
		TextView skipTitle = new TextView(getActivity());
		skipTitle.setTextSize(COMPLEX_UNIT_SP, 15);
		skipTitle.setText("跳过");
		skipTitle.setTextColor(Color.WHITE);

		skipPanel.addView(skipView);
		skipPanel.addView(divide);
		skipPanel.addView(skipTitle);
		skipPanel.setBackgroundDrawable(shapeDrawable);

		skipPanel.setOnClickListener(new SkipClickListener(this));

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.TOP);
		params.setMargins(0, 30, 30, 0);
		skipOuter.addView(skipPanel, 1, params);
		return skipOuter;
	}

	private void resetState(){
		// Once this flag is set, onPause cancels the timer and onResume restarts it.
		countdownActive = true;
		AdConfig.getInstance(getActivity());
		countdownSeconds = AdConfig.getSplashShowTime();
		skipView.setText(String.valueOf(countdownSeconds));
		// The timer length is the configured show time in milliseconds. For example, 5 becomes
		// 5000.
		countDownTimer = new SplashCountDownTimer(this, countdownSeconds * 1000);
		countDownTimer.start();
	}

	// 销毁SplashAd
	// 这里为销毁广告所属的所有组件
	@Override
	public final void destroy()
	{
		super.destroy();
		if (countDownTimer != null){
			countDownTimer.cancel();
		}
		// The shared inmobi ad is destroyed and cleared. If destroy throws, the stack trace is
		// printed and the field keeps its value.
		if (nativeAd != null)
			try {
				Method destroy = ReflectUtils.findMethod(nativeAd.getClass(), "destroy");
				ReflectUtils.invokeMethod(nativeAd, destroy);
				nativeAd = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		for (AdResult result: getLoadedPlatforms()){
			if (result.getAd() instanceof NativeBase){
				((NativeBase) result.getAd()).destroy();
			}
		}
		handler = null;
	}

	void addBottomView(int bottomHeight){
		Logger.logToFile(TAG, "add bottom view...");
		// A bottom view is added only if the ad leaves a positive gap. A res value of 0 means no
		// bottom layout is set.
		if (bottomHeight <= 0){
			Logger.logToFile(TAG, "bottom view height less than zero, no need to add bottom view.");
		}
		else if (bottomLayoutRes == 0){
			Logger.logToFile(TAG, "no bottom layout res set, add bottom view finished.");
		}
		else{
			try{
				View bottomView = getActivity().getLayoutInflater().inflate(bottomLayoutRes, null);
				// A zero height with weight 1 lets the view take the container's leftover space in
				// a vertical layout.
				LinearLayout.LayoutParams bottomLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
				bottomLayoutParams.weight = 1;
				adContainer.addView(bottomView, bottomLayoutParams);
				Logger.logToFile(TAG, "add bottom view success.");
			}
			catch (Exception e){
				// An invalid resource ID is only logged. The ad stays shown without a bottom view.
				Logger.logToFile(TAG, "inflate bottom view failed, invalid resID");
			}
		}
	}

}
