/*
 * Runs one ad slot's mediation across several ad platforms. load() checks config, asks each
 * platform in order to load through the subclass's loadPlatform, and starts a timeout; subclasses
 * answer through onPlatformLoaded, onPlatformLoadFailed and onPlatformClicked. Results are matched
 * to the current attempt by requestTime, the first fill notifies the listener once, and a round
 * where every platform fails retries through ReloadHandler until retryCount runs out.
 * getShowPlatform draws one loaded result by weight for doShow, while ActivityLifecycleListener
 * drives the lifecycle hooks until destroy().
 */
package com.veldaro.sdk.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.veldaro.sdk.ad.listener.AdListenerDispatcher;
import com.veldaro.sdk.ad.util.AdConfig;
import com.veldaro.sdk.ad.util.AdPermissions;
import com.veldaro.sdk.ad.util.PlatformInfo;
import com.veldaro.sdk.ad.util.WeightedRandom;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.CoreUtils;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.MapUtils;
import com.veldaro.sdk.core.util.PackageUtils;
import com.veldaro.sdk.core.util.PermissionHelper;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTInteractionAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseAd implements Serializable {
	/**
	 * Static, so every ad instance shares it; getPlatformOrder looks it up by the ad type label in
	 * adType, and a missing or empty list falls back to getDefaultPlatforms.
	 */
	public static final Map<String, List<String>> platformsBySlot = new HashMap<>();
	private static final String SDK_AD_TAG = "APBaseAD";

	private Context context;
	private String slotId;
	private AdListenerDispatcher listener;
	Activity activity;
	private AdResult pickedPlatform;
	/**
	 * Rounds left before giving up; it drops once per round in which every platform failed, and
	 * resetState rereads it from config.
	 */
	private int retryCount;// 重试次数
	/**
	 * load creates a timer only while this is null; cancelRequestTimer sets it back to null.
	 */
	private CountDownTimer requestTimer;
	/**
	 * In seconds; multiplied by 1000 for the countdown.
	 */
	private int requestTimeout;
	/**
	 * Start time of the current attempt; results carrying another value count as stale.
	 */
	private long requestTime;
	/**
	 * Seconds between retry rounds.
	 */
	private int retryInterval;
	private boolean adEnabled;
	protected boolean destroyed = false;
	// 为true时，忽略请求时间与当前请求不一致的平台回调
	protected boolean checkRequestId = true;
	boolean loading = false;// is in load or not
	private boolean loaded = false;// if loaded or not
	private boolean shown = false;// if shown or not
	/**
	 * Platforms of the current attempt that have not reported failure yet; when it empties, the
	 * round has failed.
	 */
	private List<String> pendingPlatforms = new ArrayList<>();
	/**
	 * Together with filled, this makes an attempt's first outcome final: once either is set,
	 * notifyFailed is ignored and later fills are only queued, until resetState clears both.
	 */
	private boolean failed = false;
	private boolean filled = false;

	/**
	 * Every successful result, late ones from earlier attempts included; AdRequestTimer reads it
	 * to decide on timeout failure.
	 */
	List<AdResult> loadedPlatforms = new ArrayList<>();
	boolean timedOut = false; // true if this request has timed out
	private String retryKey;
	private String intervalKey;
	private String enabledKey;
	private String adType; // banner interstitial ...
	private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
	/**
	 * Created with the ad, so its Handler binds to the constructing thread; destroy sets it to
	 * null.
	 */
	private ReloadHandler reloadHandler = new ReloadHandler(this);
	/**
	 * When false, a fill leaves the timer running, so onTimeout still fires.
	 */
	private boolean stopTimerOnFill = true;


	// context MUST NOT be null
	public BaseAd(Context context, String slotId, String adType,
			String retryKey, String intervalKey, String enabledKey,
			AdListenerDispatcher listener) {
		super();
		if (context == null) {
			throw new RuntimeException("context MUST NOT be null");
		}
		this.context = context;
		this.slotId = slotId;
		this.listener = listener;
		// Only an Activity context gives the ad an activity; otherwise no lifecycle callbacks are
		// registered and permission checks get null.
		if (context instanceof Activity) {
			this.activity = (Activity) context;
		}
		this.retryKey = retryKey;
		this.intervalKey = intervalKey;
		this.enabledKey = enabledKey;
		this.adType = adType;
		// Sets retryCount, retryInterval, adEnabled and requestTimeout before the lifecycle
		// registration.
		loadConfig();

		lifecycleCallbacks = new ActivityLifecycleListener(this);
		if (activity != null) {
			activity.getApplication().registerActivityLifecycleCallbacks(
					lifecycleCallbacks);
		}
	}

	protected final void disableTimerStop() {
		this.stopTimerOnFill = false;
	}

	/**
	 * Stops stale-result filtering, so results from earlier attempts are handled as current.
	 */
	public final void disableRequestIdCheck() {
		this.checkRequestId = false;
	}

	protected final boolean isLoading() {
		return loading;
	}

	private void loadConfig() {
		AdConfig.getInstance(context);
		retryCount = AdConfig.getAdConfigInt(retryKey);
		AdConfig.getInstance(context);
		retryInterval = AdConfig.getAdConfigIntDefault(intervalKey);
		AdConfig.getInstance(context);
		adEnabled = AdConfig.isAdConfigEnabled(enabledKey);
		// The timeout read passes activity, which is null when the ad was built from a
		// non-Activity context.
		AdConfig.getInstance(activity);
		requestTimeout = AdConfig.getRequestTimeout();
	}

	// 允许不同类型广告自己设置timeout
	protected final void setTimeout(int timeout) {
		this.requestTimeout = timeout;
	}

	// 优先使用按广告类型配置的平台顺序，否则使用默认顺序
	private List<String> getPlatformOrder() {
		// Keyed by adType rather than slotId, so all ads of one type share an order.
		if (platformsBySlot.get(adType) == null
				|| platformsBySlot.get(adType).size() <= 0) {
			return getDefaultPlatforms();
		}
		return platformsBySlot.get(adType);
	}

	protected abstract List<String> getDefaultPlatforms();

	protected abstract void loadPlatform(String platform, AdSlot adParams);

	protected abstract void onTimeout();

	// 子类实现具体的广告展示
	protected abstract void doShow();

	// 生命周期相关
	protected abstract void onCreate();

	protected abstract void onStart();

	protected abstract void onResume();

	protected abstract void onPause();

	protected abstract void onStop();

	protected abstract void onDestroy();

	protected abstract void onSaveState();

	public final void load() {
		// 移除可能存在的extra load消息
		if (reloadHandler != null) {
			reloadHandler.removeMessages(0);
		}

		if (loading) {
			Logger.logToFile(SDK_AD_TAG,
					"already in loading,wait...");
			return;
		}

		if (loaded) {
			Logger.logToFile(SDK_AD_TAG,
					"already loaded...");
			return;
		}

		// loading is set before validation; each early exit goes through notifyFailed, which
		// clears it again.
		loading = true;
		AdConfig config = AdConfig.getInstance(context);

		if (!config.isValid()) {
			notifyFailed("no config found.");
			return;
		}
		if (!AdConfig.isAdEnabled() || !adEnabled) {
			notifyFailed("ad is disable.");
			return;
		}

		String currentAdType = AdConfig.getAdType(slotId);
		if (currentAdType == null) {
			notifyFailed("no config for this slotID.");
			return;
		} else {
			// The slot's configured type must equal this ad's type label, so a banner ad cannot
			// load an interstitial slot.
			if (!adType.equals(currentAdType)) {
				notifyFailed("ad's type mismatch the slotID");
				return;
			}

		}

		Map<String, Object> slotMediation = AdConfig.getMediation(slotId);
		if (slotMediation == null) {
			notifyFailed("no ad mediation config for this slotID.");
			return;
		}
		Logger.logToFile(SDK_AD_TAG, "load ad, adMediation config is：" + slotMediation);
		// Every platform is queued before any load starts. An unusable platform fails
		// synchronously inside the loop below, and with a list built one entry at a time, the
		// first such failure could empty it and end the round early.
		pendingPlatforms.clear();
		for (String platform : getPlatformOrder()) {
			pendingPlatforms.add(platform);
		}

		// Taken once per attempt and given to each result built in this round.
		requestTime = System.currentTimeMillis();
		for (String p : getPlatformOrder()) {
			boolean platformAvailable = false;
			// A name not listed leaves platformAvailable false and is failed below; "gdt" and
			// "gdt_native" also need filterDeniedPermissions to return no denied permission; "api"
			// is always available.
			switch (p) {
			case "gdt":
				platformAvailable = AdPermissions.isGdtSdkPresent()
						&& PermissionHelper.filterDeniedPermissions(activity,
								"android.permission.READ_PHONE_STATE",
								"android.permission.WRITE_EXTERNAL_STORAGE",
								"android.permission.ACCESS_FINE_LOCATION").length == 0;
				break;
			case "gdt_native":
				platformAvailable = AdPermissions.isGdtSdkPresent()
						&& PermissionHelper.filterDeniedPermissions(activity,
								"android.permission.READ_PHONE_STATE",
								"android.permission.WRITE_EXTERNAL_STORAGE",
								"android.permission.ACCESS_FINE_LOCATION").length == 0;
				break;
			case "tt":
			case "tt_video_interstitial":
			case "tt_native":
				platformAvailable = AdPermissions.isTtSdkPresent();
				break;
			case "admob":
				platformAvailable = AdPermissions.isAdmobSdkPresent();
				break;
			case "zk":
			case "zk_native":
				platformAvailable = AdPermissions.isReadyForAds(activity);
				break;
			case "vungle":
				platformAvailable = AdPermissions.isVungleSdkPresent();
				break;
			case "unity":
				platformAvailable = AdPermissions.isUnitySdkPresent();
				break;
			case "api":
				platformAvailable = true;
				break;
			case "inmobi":
			case "inmobi_native":
				platformAvailable = AdPermissions.isInmobiSdkPresent();
				break;
			case "tcash":
				platformAvailable = AdPermissions.isTcashSdkPresent();
				break;
			case "vivo":
				platformAvailable = AdPermissions.canShowInterstitialAds(activity);
				break;
			case "oppo":
				platformAvailable = AdPermissions.canShowBannerAds(activity);
				break;
			case "meizu":
				platformAvailable = AdPermissions.canShowSplashAds(activity);
				break;
			case "xiaomi":
				platformAvailable = AdPermissions.canShowNativeAds(activity);
				break;
			}
			AdSlot adParams = buildAdParams(p,
					AdConfig.getMediationConfig(), slotMediation);
			Logger.logToFile(SDK_AD_TAG,
					"load ad, platform : " + p + ", adParams：" + adParams +"，platformAvaliable：" + platformAvailable);

			// A platform also needs a non-empty id or placementId and a positive weight, so weight
			// 0 disables it even with both ids set.
			boolean adAvaliable = platformAvailable && adParams != null
					&& ((adParams.id != null && !adParams.id.equals(""))||(adParams.placementId != null && !adParams.placementId.equals("")))
					&& adParams.weight > 0;
			if (!adAvaliable) {
				// Unusable platforms fail with this attempt's requestTime, so they count down
				// pendingPlatforms and, if all fail, trigger the retry or final failure before the
				// loop ends.
				onPlatformLoadFailed(new AdResult(0, p, null,
						requestTime, adParams), "no avaliable ad platform.");
				continue;
			}
			loadPlatform(p, adParams);
			reportEvent(p, adParams.placementId, AdEvent.AD_EVENT_REQUEST);
		}

		// If every platform failed inside the loop, pendingPlatforms is empty and no timer starts;
		// a non-null timer also blocks a new one.
		if (requestTimer == null && !pendingPlatforms.isEmpty()) {
			Logger.logToFile(SDK_AD_TAG,
					"start ad request count timer...");
			// requestTimeout is in seconds, e.g. 5 gives a 5000 ms countdown.
			requestTimer = new AdRequestTimer(this, requestTimeout * 1000);
			requestTimer.start();
		}
	}

	public final void reportEvent(String platform, String placementID,
			AdEvent event) {
		// Native ads report nothing, banner and video ads skip only request events, and "api"
		// results report nothing for any type.
		if (adType.equals(AdType.AD_TYPE_NATIVE.getLabel())) {
			Logger.info(SDK_AD_TAG,
					"ignore all native's ad events.");
			return;
		}

		if ((adType.equals(AdType.AD_TYPE_BANNER.getLabel()) || adType
				.equals(AdType.AD_TYPE_VIDEO.getLabel()))
				&& event == AdEvent.AD_EVENT_REQUEST) {
			Logger.info(SDK_AD_TAG,
					"ignore banner&video ad's request ad event.");
			return;
		}

		if (platform.equals("api")) {
			Logger.info(SDK_AD_TAG,
					"ignore all api ad's events");
			return;
		}

		Logger.info(SDK_AD_TAG,
				"[reportEvent] adType: " + adType + ", platform: " + platform
						+ ", event: " + event + ", placementID: " + placementID);
		// application meta data
		Context c = APCore.getContext();
		// buildMap pairs keys and values by index, so both arrays must keep the same order; ct is
		// the current time in milliseconds as a string.
		String[] keys = new String[] { "appid", "channel", "bundle_id",
				"app_version", "sdk_version", "slot", "placement_id", "event",
				"platform", "ct" };
		Object[] values = new Object[] { APCore.getAppId(),
				APCore.getChannelId(), APCore.getContext().getPackageName(),
				PackageUtils.getVersionName(APCore.getContext(), APCore.getContext().getPackageName()), APCore.getVersion(),
				slotId, placementID, event.getLabel(), platform,
				System.currentTimeMillis() + "" };
		Map<String, Object> params = CoreUtils.buildMap(keys, values);
		// The outcome only reaches ReportCallback, which logs it and leaves this ad unchanged.
		ApiLoader.request(c, "api_1003", params, new ReportCallback(this));
	}

	/**
	 * Any exception while reading config yields null instead of propagating.
	 */
	protected final AdSlot getAdParams(String platform) {
		AdSlot adParams = null;
		try {
			AdConfig.getInstance(context);
			Map<String, Object> adMediation = AdConfig
					.getMediation(slotId);
			Map<String, Object> mediationConfig = AdConfig
					.getMediationConfig();
			adParams = buildAdParams(platform, mediationConfig, adMediation);
		} catch (Exception e) {
		}
		return adParams;
	}

	/**
	 * Maps a platform name to three config keys: the id comes from the global mediation config,
	 * while the placement id and weight come from the slot's own map, e.g. "tt" reads
	 * "toutiao_id", "toutiao_placementid" and "toutiao_weight". Unlisted platforms get null.
	 */
	private static AdSlot buildAdParams(String platform,
			Map<String, Object> mediationConfig, Map<String, Object> adMediation) {
		AdSlot adParams = null;
		AdIdConfig idConfig = null;
		switch (platform) {
		case "gdt":
			idConfig = AdIdConfig.create("gdt_id", "gdt_placementid",
					"gdt_weight");
			break;
		case "gdt_native":
			idConfig = AdIdConfig.create("gdt_id", "gdt_native_placementid",
					"gdt_native_weight");
			break;
		case "meizu":
			idConfig = AdIdConfig
					.create("mz_id", "mz_placementid", "mz_weight");
			break;
		case "oppo":
			idConfig = AdIdConfig.create("oppo_id", "oppo_placementid",
					"oppo_weight");
			break;
		case "tt":
			idConfig = AdIdConfig.create("toutiao_id", "toutiao_placementid",
					"toutiao_weight");
			break;
		case "tt_video_interstitial":
			idConfig = AdIdConfig.create("toutiao_id", "toutiao_video_placementid",
					"toutiao_video_weight");
			break;
		case "tt_native":
			idConfig = AdIdConfig.create("toutiao_id",
					"toutiao_native_placementid", "toutiao_native_weight");
			break;
		case "zk_native":
			idConfig = AdIdConfig.create("zk_id", "zk_native_placementid",
					"zk_native_weight");
			break;
		case "admob":
			idConfig = AdIdConfig.create("admob_id", "admob_placementid",
					"admob_weight");
			break;
		case "vungle":
			idConfig = AdIdConfig.create("vungle_id", "vungle_placementid",
					"vungle_weight");
			break;
		case "unity":
			idConfig = AdIdConfig.create("unity_id", "unity_placementid",
					"unity_weight");
			break;
		case "api":
			idConfig = AdIdConfig.create(null, "native_placementid",
					"native_weight");
			break;
		case "xiaomi":
			idConfig = AdIdConfig.create("xiaomi_id", "xiaomi_placementid",
					"xiaomi_weight");
			break;
		case "inmobi":
			idConfig = AdIdConfig.create("inmobi_id", "inmobi_placementid",
					"inmobi_weight");
			break;
		case "inmobi_native":
			idConfig = AdIdConfig.create("inmobi_id",
					"inmobi_native_placementid", "inmobi_native_weight");
			break;
		case "tcash":
			idConfig = AdIdConfig.create("tcash_id",
					"tcash_placementid", "tcash_weight");
			break;
		case "vivo":
			idConfig = AdIdConfig.create("vivo_id",
					"vivo_placementid", "vivo_weight");
			break;
		default:
			break;
		}

		// Each listed case has at least one non-blank key, so in practice only an unlisted
		// platform is rejected; "api" passes a null id key.
		if (idConfig != null
				&& ((idConfig.idKey != null && !idConfig.idKey.trim()
						.equals("")) || (idConfig.placementKey != null && !idConfig.placementKey
						.trim().equals(""))
				|| (idConfig.weightKey != null && !idConfig.weightKey.trim()
				.equals("")))) {
			String placementID = MapUtils.getString(adMediation,
					idConfig.placementKey);
			int weight = MapUtils.getInt(adMediation, idConfig.weightKey);
			String id = MapUtils.getString(mediationConfig, idConfig.idKey);
			adParams = new AdSlot(id, placementID, weight);
		}
		return adParams;
	}

	public final boolean isTimedOut() {
		return timedOut;
	}

	/**
	 * Setting the field to null lets the next load start a fresh timer; exceptions from cancel are
	 * ignored.
	 */
	private void cancelRequestTimer() {
		Logger.logToFile(SDK_AD_TAG,
				"cancel ad request count timer..");
		if (requestTimer != null) {
			try {
				requestTimer.cancel();
				requestTimer = null;
			} catch (Exception e) {
			}
		}
	}

	public void showIfReady() {
		// getShowPlatform also fixes the pick on its first call, so doShow sees the same result
		// later calls return.
		if (!loaded || getShowPlatform() == null) {
			Logger.logToFile(SDK_AD_TAG,
					"ad is not ready, please wait...");
			return;
		}
		if (destroyed) {
			return;
		}
		doShow();
		// A destroyed ad never shows, and shown is set only after doShow returns.
		shown = true;
	}

	public final long getRequestTime() {
		return requestTime;
	}

	protected final boolean isShown() {
		return shown;
	}

	public final void notifyFailed(String errorMessage) {
		// loading is cleared even when the call is ignored; after a failure or fill, further
		// failures don't reach the listener until resetState.
		loading = false;
		if (failed || filled) {
			return;
		}
		failed = true;

		cancelRequestTimer();

		if (listener != null) {
			listener.dispatchFailed(this,
					slotId, errorMessage);
		}
	}

	public final void onPlatformLoadFailed(AdResult result, String errorMessage) {
        // request id not match, ignore this request result
		if (result.getRequestTime() != requestTime && checkRequestId) {
			Logger.logToFile(SDK_AD_TAG,
					"ad platform: "+ result.platform
							+ " load failed, but not match requestID, might be an ongoing load after timeout triggered");
			return;
		}


		Logger.logToFile(SDK_AD_TAG,
				"ad platform: "+ result.platform + " load failed：" + errorMessage);
		// Removes one entry by name, so a name listed twice in the order needs two failures.
		pendingPlatforms.remove(result.platform);

        // all platform's result have returned, no way to success now
        if (pendingPlatforms.size() == 0) {
            loading = false;
            // Example: with retryCount 3, the first two failed rounds leave 2 and 1 and retry
            // after retryInterval seconds, and the third reaches 0 and fails; a value of 1 or less
            // fails after the first round.
            retryCount--;
            if (retryCount <= 0) {
                notifyFailed(errorMessage);
            } else {
                Logger.info(SDK_AD_TAG,
                        "load retry, left retry count:" + retryCount);

                if (reloadHandler != null) {
                    // The handler calls load() again; failed is still false, so that round can
                    // still report to the listener.
                    reloadHandler.sendEmptyMessageDelayed(0, retryInterval * 1000);
                }
            }
        }
	}

    public final void onPlatformLoaded(AdResult result) {
    	// The fill event is reported before the staleness check, so late fills are reported too.
    	reportEvent(result.platform, result.getSlot().placementId,
                AdEvent.AD_EVENT_FILL);

        // request id not match, still put this to ready list
        if (result.getRequestTime() != requestTime && checkRequestId) {
            Logger.logToFile(SDK_AD_TAG,
                    "ad platform: "+ result.platform
                            + " load success, but not match requestID, might be an ongoing load after timeout triggered");

            // A late fill stays a candidate for getShowPlatform but neither marks the ad loaded
            // nor notifies.
            loadedPlatforms.add(result);
            return;
        }

        Logger.logToFile(SDK_AD_TAG,
        		"ad platform: "+ result.platform + " load success");
		loadedPlatforms.add(result);

		// Only the first fill of an attempt that hasn't already failed or timed out marks the ad
		// loaded and notifies; later fills only join loadedPlatforms.
		if (!filled && !failed) {
			filled = true;

			if(stopTimerOnFill) {
				cancelRequestTimer();
			}

            loading = false;
			loaded = true;
            Logger.logToFile(SDK_AD_TAG,
                    "ad load success, loaded platform now is：" + loadedPlatforms);
			if (listener != null) {
				listener.dispatchFilled(this, slotId);
			}
		}
	}

    public void notifyReady() {
        // listener must be non-null here, as it must in onPlatformClicked.
        listener.dispatchClosed(slotId);
    }

    public final void onPlatformClicked(AdResult result) {
    	reportEvent(result.platform, result.getSlot().placementId,
                AdEvent.AD_EVENT_CLICK);
    	this.listener.dispatchClicked(this, slotId);

		boolean isDownloading = false;
		// 头条下载类广告被点击时，提示开始下载
		if (this.getShowPlatform() != null) {
			switch (this.getShowPlatform().platform) {
			case "tt":
				// Type 4 sets isDownloading, and it is also assumed when the ad object is none of
				// the three classes; other platforms never set it.
				int interactionType = 4;
				if (this.getShowPlatform().getAd() instanceof TTSplashAd) {
					interactionType = ((TTSplashAd) this.getShowPlatform()
							.getAd()).getInteractionType();
				} else if (this.getShowPlatform().getAd() instanceof TTInteractionAd) {
					interactionType = ((TTInteractionAd) this.getShowPlatform()
							.getAd()).getInteractionType();
				} else if (this.getShowPlatform().getAd() instanceof TTBannerAd) {
					interactionType = ((TTBannerAd) this.getShowPlatform()
							.getAd()).getInteractionType();
				}
				if (interactionType == 4) {
					isDownloading = true;
				}
				break;
			}

		}
		if (isDownloading) {
			Toast.makeText(this.context, "开始下载.", Toast.LENGTH_SHORT)
					.show();
		}
	}

	public final AdResult getShowPlatform() {
		// The pick is cached, so repeated calls return the same result until removePlatform clears
		// it.
		if (pickedPlatform != null) {
			return pickedPlatform;
		}
		if (loadedPlatforms == null || loadedPlatforms.size() == 0) {
			return null;
		}
		// WeightedRandom chooses a name from the loaded platforms and their weights; the first
		// result with that name becomes the pick, so a repeated name resolves to its earliest
		// result.
		PlatformInfo[] pfs = new PlatformInfo[loadedPlatforms.size()];
		for (int i = 0; i < pfs.length; i++) {
			pfs[i] = new PlatformInfo(loadedPlatforms.get(i).platform,
					loadedPlatforms.get(i).weight);
		}
		String platform = WeightedRandom.pickWeightedItem(pfs);
		for (AdResult d : loadedPlatforms) {
			if (d.platform.equals(platform)) {
				pickedPlatform = d;
				Logger.logToFile(SDK_AD_TAG,
						"picked ad platform from loaded list is: " + platform);
				return pickedPlatform;
			}
		}
		// Reached only if the drawn name matches no loaded result.
		return null;
	}

	public final void removePlatform(AdResult adResult) {
		loadedPlatforms.remove(adResult);
		// Clearing the pick makes the next getShowPlatform draw again from the remaining results.
		pickedPlatform = null;
	}

	public void reloadWithDelay() {
		// resetState clears failed, filled and loaded and rereads config, retryCount included;
		// loadedPlatforms, the pick and shown are kept, and any pending reload is replaced.
		resetState();
		if (reloadHandler != null) {
			reloadHandler.removeMessages(0);
			reloadHandler.sendEmptyMessageDelayed(0,
					retryInterval * 1000);
		}
		Logger.info(SDK_AD_TAG,
				"reset state and send reload msg with delay: " + retryInterval
						* 1000);
	}

    public final void reloadNow() {
        resetState();
        if (reloadHandler != null) {
            reloadHandler.removeMessages(0);
            // Posted through the handler rather than calling load directly, so the load runs as a
            // later message on the handler's thread.
            reloadHandler.sendEmptyMessage(0);
        }
        Logger.info(SDK_AD_TAG,
                "reset state and send reload msg without delay.");
    }

	private void resetState() {
		failed = false;
		filled = false;
		loaded = false;
		loadConfig();
	}

	public final List<AdResult> getLoadedPlatforms() {
		// Returns the live list, so changes by callers affect the draw in getShowPlatform.
		return loadedPlatforms;
	}

    public final Activity getActivity() {
        return activity;
    }

	public final String getSlotId() {
		return slotId;
	}

	public final AdListenerDispatcher getListener() {
        return listener;
    }

    public void destroy() {
		// Only showIfReady checks destroyed; once reloadHandler is null, no more retries are
		// scheduled, but an explicit load still runs, and unregister exceptions are ignored.
		destroyed = true;
        try {
        	if (reloadHandler != null) {
        		reloadHandler.removeMessages(0);
                reloadHandler = null;
        	}
        	
            if (activity != null) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(
                		lifecycleCallbacks);
            }
        } catch (Exception e) {
        }
    }
}
