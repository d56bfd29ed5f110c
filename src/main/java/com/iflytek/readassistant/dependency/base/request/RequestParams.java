/*
 * Supplies the per-request identity values that RequestBuilder sends. Each getter returns its own
 * field when non-empty and otherwise computes a fallback on every call. Fallbacks come from
 * NetworkUtils, UidManager, AppUtils, the user-info module or a fixed literal. Most pass through
 * trimToEmpty; getVersion, getUuid, getUid, getUserId and getSid return the looked-up value
 * unchanged.
 */
package com.iflytek.readassistant.dependency.base.request;

import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.userinfo.UserInfoProvider;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.readassistant.dependency.base.convert.AppUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 请求参数
 *
 */
public final class RequestParams {
	private String imsi;
	private String imei;
	private String osId;
	private String ua;
	private String apName;
	private String deviceFlag;
	private String uid;
	private String version;
	private String caller;
	private String userId;
	private String sid;
	private String mac;
	private String cpu;
	private String androidId; // android id;
	private String cellId;
	private String uuid;
	private String appKey;
	private String density; 

	// 供RequestBuilder创建实例
	RequestParams(byte marker) {
		this();
	}

	private RequestParams() {
	}

	public final String getImsi() {
		return !StringUtils.isEmpty(imsi) ? imsi
				: StringUtils.trimToEmpty(NetworkUtils.getImsi());
	}

	public final String getImei() {
		return !StringUtils.isEmpty(imei) ? imei
				: StringUtils.trimToEmpty(NetworkUtils.getImei());
	}

	public final String getOsId() {
		return !StringUtils.isEmpty(osId) ? osId : StringUtils
				.trimToEmpty(NetworkUtils.getOsId());
	}

	public final String getUa() {
		return !StringUtils.isEmpty(ua) ? ua : StringUtils.trimToEmpty(NetworkUtils.getUserAgent());
	}

	public final String getApName() {
		// getAppInfo() must return non-null, since toString() is called on it before trimming.
		return !StringUtils.isEmpty(apName) ? apName : StringUtils.trimToEmpty(NetworkUtils.getAppInfo().toString());
	}

	public final String getDeviceFlag() {
		return !StringUtils.isEmpty(deviceFlag) ? deviceFlag : StringUtils.trimToEmpty("99010006");
	}

	public final String getVersion() {
		return !StringUtils.isEmpty(version) ? version : NetworkUtils.getVersionName();
	}

	public final String getUuid() {
		return !StringUtils.isEmpty(uuid) ? uuid : NetworkUtils.getUuid();
	}

	public final String getAndroidId() {
		return !StringUtils.isEmpty(androidId) ? androidId : StringUtils.trimToEmpty(NetworkUtils.getAndroidId());
	}

	public final String getCpu() {
		// Falls back to AppUtils.getCpuModel, which reads /proc/cpuinfo on every call while cpu is
		// empty.
		return !StringUtils.isEmpty(cpu) ? cpu : StringUtils.trimToEmpty(AppUtils.getCpuModel());
	}

	public final String getMac() {
		return !StringUtils.isEmpty(mac) ? mac : StringUtils.trimToEmpty(NetworkUtils.getMacAddress());
	}

	public final String getCellId() {
		return !StringUtils.isEmpty(cellId) ? cellId : StringUtils.trimToEmpty(NetworkUtils.getCellId());
	}

	public final String getDensity() {
		return !StringUtils.isEmpty(density) ? density : StringUtils
				.trimToEmpty(String.valueOf(NetworkUtils.getScreenDensity()));
	}
	public final String getUid() {
		// The fallback comes from the UidManager singleton and is not trimmed.
		return !StringUtils.isEmpty(uid) ? uid : UidManager.getInstance()
				.getUid();
	}

	public final String getUserId() {
		if (!StringUtils.isEmpty(userId)) {
			return userId;
		}
		String uid = "";
		// Any exception from the module lookup or the user-info chain, such as a
		// NullPointerException from a missing provider, is swallowed and leaves "".
		try {
			UserInfoProvider userInfoProvider = ModuleFactory.getModule(UserInfoProvider.class);
			uid = userInfoProvider.getUserInfo().getUserId();
		} catch (Exception e) {
		}
		return uid;
	}

	public final String getSid() {
		if (!StringUtils.isEmpty(sid)) {
			return sid;
		}
		String uid = "";
		// Same lookup as getUserId but reading getSid(); failures likewise give "".
		try {
			UserInfoProvider userInfoProvider = ModuleFactory.getModule(UserInfoProvider.class);
			uid = userInfoProvider.getUserInfo().getSid();
		} catch (Exception e) {
		}
		return uid;
	}

	public final String getAppKey() {
		// With no appKey set, the placeholder literal is returned as is.
		return !StringUtils.isEmpty(appKey) ? appKey : "YOUR_APP_ID";
	}

	public final String getCaller() {
		// caller defaults to "" rather than to any lookup.
		return !StringUtils.isEmpty(caller) ? caller : "";
	}
}
