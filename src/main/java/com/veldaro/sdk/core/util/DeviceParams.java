/*
 * Gathers device, network and app facts into a map of request parameters, using one shared
 * instance obtained through getInstance. collectParams decides whether to ask for permissions and
 * gather data again, collectDeviceInfo fills the private fields, and buildParams copies those
 * fields into a new HashMap. Fields keep their values between calls, so a later pass only
 * overwrites what it manages to read. The collected flag, set once every required permission is
 * granted, makes later calls skip collection and go straight to building the map.
 */
package com.veldaro.sdk.core.util;

import android.Manifest;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final public class DeviceParams {
	// singleton instance holder
	private static DeviceParams instance;

	/**
	 * collect params from devices
	 * <p>
	 * would try request permission each time call this method if you're not in
	 * slience mode, else try not perform any ui operation.
	 *
	 * @return collected params
	 */
	public Map<String, Object> collectParams(boolean slience) {
		Map<String, Object> map;
		Logger.logToFile("ParamsHolder", "collect device params, slience:" + slience);
		// Once a pass has ended with every required permission granted, later calls skip both the
		// permission prompt and the device reads, and rebuild the map from the stored fields.
		if (collected) {
			Logger.logToFile("ParamsHolder",
					"all device params has been retrieved before or in slience mode, no more collect, go straight into building params json...");
		} else {
			// The permission request runs asynchronously, so the collection below runs at once
			// with whatever is granted now. A grant made in the dialog only shows up on a later
			// call, which collects again because collected is still false.
			if (!slience && APCore.getCurrentActivity() != null) {
				permissionHelper.requestPermissions(APCore.getCurrentActivity(), new DeviceParamsCallback(this),
						REQUIRED_PERMISSIONS);
			}
			// An exception part way through leaves the fields set earlier in this pass, and the
			// rest keep earlier or default values. collected stays false because setting it is the
			// last step.
			try {
				this.collectDeviceInfo();
			} catch (Exception e) {
				// build params from whatever has been collected so far
			}
		}
		map = this.buildParams();
		return map;
	}

	/**
	 * collect all device params
	 */
	synchronized private void collectDeviceInfo() {
		// collect all device params
		if (PermissionHelper.isGranted(APCore.getContext(), Manifest.permission.READ_PHONE_STATE)) {
			// Phone identifiers and carrier are read only when READ_PHONE_STATE is granted;
			// otherwise they keep earlier values, which are null on first use.
			this.imei = DeviceUtils.getImei(APCore.getContext());
			this.imsi = DeviceUtils.getImsi(APCore.getContext());

			String imsi = DeviceUtils.getImsi(APCore.getContext());
			String network_operator_name = "";
			// The first five IMSI characters choose the carrier. An empty or shorter IMSI, such as
			// the four-character "null" string DeviceUtils returns when none is available, gives
			// an empty carrier, and so does an unmatched prefix.
			if (imsi != null && !imsi.equals("") && imsi.length() >= 5) {
				switch (imsi.substring(0, 5)) {
				case "46000":
				case "46002":
					// 中国移动
					network_operator_name = "ChinaMobile";
					break;
				case "46001":
					// 中国联通
					network_operator_name = "ChinaUnicom";
					break;
				case "46003":
					// 中国电信
					network_operator_name = "ChinaTelecom";
					break;
				default:
					network_operator_name = "";
				}
			}
			this.carrier = network_operator_name;
		}
		this.androidId = Settings.Secure.getString(APCore.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);

		this.brand = android.os.Build.BRAND;
		this.manufacturer = Build.MANUFACTURER;
		this.model = Build.MODEL;
		this.osVersion = android.os.Build.VERSION.RELEASE;
		this.hardware = Build.HARDWARE;

		boolean isPhone = APCore.getContext().getResources().getBoolean(R.bool.appicsdk_isPhone);
		// The boolean resource gives 1 for a phone and 2 otherwise.
		this.deviceType = isPhone ? 1 : 2;

		DisplayMetrics dm = APCore.getContext().getResources().getDisplayMetrics();
		// Without display metrics, the density and screen fields keep their previous values.
		if (dm != null) {
			this.density = dm.density;
			this.densityDpi = dm.densityDpi;
			this.screenWidth = dm.widthPixels;
			this.screenHeight = dm.heightPixels;
		}

		// Wi-Fi gives 2. Otherwise the mobile generation is mapped: 4 gives 6, 3 gives 5, 2 gives
		// 4, and 0 (SIM not ready or unknown type) gives 3.
		int connection_type = 2;
		boolean isWifi = DeviceUtils.isWifi(APCore.getContext());
		if (!isWifi) {
			switch (DeviceUtils.getMobileNetworkGeneration(APCore.getContext())) {
			case 4:
				connection_type = 6;
				break;
			case 3:
				connection_type = 5;
				break;
			case 2:
				connection_type = 4;
				break;
			case 0:
				connection_type = 3;
				break;
			default:
				connection_type = 1;
				break;
			}
		}
		this.connectionType = connection_type;

		String netType = "NONE";
		if (DeviceUtils.isWifi(APCore.getContext())) {
			netType = "WIFI";
		} else {
			switch (DeviceUtils.getMobileNetworkGeneration(APCore.getContext())) {
			case 4: {
				netType = "4G";
				break;
			}
			case 3: {
				netType = "3G";
				break;
			}
			case 2: {
				netType = "2G";
				break;
			}
			case 0: {
				netType = "NONE";
				break;
			}
			default:
				netType = "NONE";
			}
		}
		// SSID and BSSID are refreshed only on Wi-Fi; off Wi-Fi they keep values from an earlier
		// pass.
		if (netType.equals("WIFI")) {
			this.ssid = ((WifiManager) APCore.getContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getSSID();
			this.bssid = ((WifiManager) APCore.getContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo()
					.getBSSID();
		}

		this.packageName = APCore.getContext().getPackageName();
		this.appVersion = PackageUtils.getVersionName(APCore.getContext(), this.packageName);
		this.appVersionCode = PackageUtils.getVersionCode(APCore.getContext(), this.packageName);
		// The raw offset in milliseconds is cut down to whole hours, ignoring daylight saving. For
		// example, 19800000 ms gives 5, dropping the half hour.
		this.timezone = TimeZone.getDefault().getRawOffset() / 1000 / 60 / 60;

		this.localIp = DeviceUtils.getLocalIpAddress();
		this.userAgent = DeviceUtils.getUserAgent(APCore.getContext());

		long bootTime = SystemClock.elapsedRealtime();
		// Wall-clock time minus the time since boot gives the boot moment in milliseconds;
		// multiplying by 1000 reports it in microseconds.
		this.bootTime = (System.currentTimeMillis() - bootTime) * 1000;

		this.physicalMemory = DeviceUtils.getTotalMemory();

		String lang = Locale.getDefault().toString();
		this.language = lang;

		// if all required permissions granted then we consider device info collect successful
		if (PermissionHelper.filterDeniedPermissions(APCore.getContext(), REQUIRED_PERMISSIONS).length == 0) {
			this.collected = true;
		}
	}

	/**
	 * build params hashmap from data collected
	 *
	 * @return params map
	 */
	private Map<String, Object> buildParams() {
		Map<String, Object> map = new HashMap<String, Object>();
		// Missing values go in as null entries rather than being left out; token is the only
		// optional key. idfa and device_id both carry the Android ID, and ua and user_agent both
		// carry the user agent.
		map.put("imei", this.imei);
		map.put("idfa", this.androidId);

		map.put("device_id", this.androidId);
		// Read straight from the context, so it is present even when collection never reached
		// packageName.
		map.put("bundle_id", APCore.getContext().getPackageName());
		map.put("imsi", this.imsi);
		map.put("brand", this.brand);
		map.put("manufacture", this.manufacturer);
		map.put("hw", this.model);
		map.put("os_version", this.osVersion);
		map.put("hardware", this.hardware);
		map.put("density", this.density);
		map.put("density_dpi", this.densityDpi);
		map.put("sw", this.screenWidth);
		map.put("sh", this.screenHeight);
		map.put("connection_type", this.connectionType);
		map.put("ssid", this.ssid);
		map.put("bssid", this.bssid);
		map.put("packageName", this.packageName);
		map.put("carrier", this.carrier);
		map.put("app_version", this.appVersion);
		map.put("app_version_code", this.appVersionCode);
		map.put("timezone", this.timezone);
		map.put("local_ip", this.localIp);
		map.put("ua", this.userAgent);
		map.put("user_agent", this.userAgent);
		map.put("boot_time", this.bootTime);
		map.put("physical_memory", this.physicalMemory);
		map.put("appid", this.appId);
		map.put("channel", this.channel);

		map.put("sdk_version", SDK_VERSION);
		map.put("os", "android");
		map.put("lang", this.language);
		map.put("device_type", this.deviceType);
		// Configuration orientation 1 (portrait) is sent as 1; every other value becomes 3.
		map.put("orientation", APCore.getContext().getResources().getConfiguration().orientation == 1 ? 1 : 3);
		if (this.getToken() != null) {
			map.put("token", token);
		}

		return map;
	}

	// getter & setter

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	/**
	 * Set only after a pass in which every required permission was granted, and never cleared.
	 */
	private boolean collected;

	private String imei;
	private String androidId;
	private String imsi;
	private String brand;
	private String manufacturer;
	private String model;
	private String osVersion;
	private String hardware;
	private float density;
	private int densityDpi;
	private int screenWidth;
	private int screenHeight;
	private int connectionType;
	private String ssid;
	private String bssid;
	private String packageName;
	private String carrier;
	private String appVersion;
	private int appVersionCode;
	private int timezone;
	private String localIp;
	private String userAgent;
	private long bootTime;
	private long physicalMemory;

	/**
	 * Reported until a collection pass reads the device-type resource.
	 */
	private int deviceType = 1;
	/**
	 * appId and channel are overwritten from APCore on every getInstance call.
	 */
	private String appId;
	private String channel;
	private String language;
	private String token;

	private PermissionHelper permissionHelper;

	private static final String SDK_VERSION = "3.5.1";
	private static final String[] REQUIRED_PERMISSIONS = { Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION, };

	/**
	 * Creates the single instance lazily under the class lock. On every call it also refreshes
	 * appId and channel from APCore, so the next map carries current values.
	 */
	synchronized public static DeviceParams getInstance() {
		if (instance == null) {
			instance = new DeviceParams();
			instance.permissionHelper = new PermissionHelper();
		}

		instance.appId = APCore.getAppId();
		instance.channel = APCore.getChannelId();

		return instance;
	}
}
