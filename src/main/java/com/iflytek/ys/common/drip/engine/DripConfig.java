/*
 * Holds process-wide synthesis settings in static fields, supplies default synthesis parameters
 * and builds the semicolon-separated device query string. configure sets the values that
 * buildRequestInfo and the getters read later.
 */
package com.iflytek.ys.common.drip.engine;

import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 合成配置
 *
 */
public final class DripConfig {
    /**
     * APP_ID
     */
    private static String appId;
    /**
     * 服务地址
     */
    private static String serverUrl;
    /**
     * 用户ID
     */
    private static String uid;
    /**
     * df
     */
    private static String df;

    /**
     * 设置合成配置
     *
     * @param appId     应用标识
     * @param serverUrl 服务地址
     * @param uid       用户ID
     * @param df        df
     */
    public final static void configure(String appId, String serverUrl,
                                       String uid, String df) {
        // Null or empty arguments keep the earlier value, so a call can update only some settings;
        // before any call every field is null.
        if (!StringUtils.isEmpty(appId)) {
            DripConfig.appId = appId;
        }
        if (!StringUtils.isEmpty(serverUrl)) {
            DripConfig.serverUrl = serverUrl;
        }
        if (!StringUtils.isEmpty(uid)) {
            DripConfig.uid = uid;
        }
        if (!StringUtils.isEmpty(df)) {
            DripConfig.df = df;
        }
    }

    /**
     * 获取默认配置
     */
    public final static DripTtsParams defaultParams() {
        // Returns a new object on each call, so callers may modify it; DripSynthesizeWorker
        // overrides these values per request from its bundle.
        DripTtsParams params = new DripTtsParams();
        params.setEngineMode("online");
        params.setEngine("xtts");
        params.setSpeed(55);
        params.setPitch(50);
        params.setVoice("xiaoyuan");
        params.setStream(3);
        params.setRate(16000);
        params.setVolume(100);
        return params;
    }

    /**
     * 构建查询
     */
    public final static String buildRequestInfo() {
        // Combines the configured ids with device values from NetworkUtils; refresh() runs after
        // the Android id is read and before the user agent and the remaining device values are
        // read, and toQueryString leaves out empty ones.
        DripRequestInfo TtsRequestInfo = new DripRequestInfo();
        TtsRequestInfo.setAppId(appId);
        TtsRequestInfo.setUid(uid);
        TtsRequestInfo.setDf(df);
        TtsRequestInfo.setAndroidId(NetworkUtils.getAndroidId());
        NetworkUtils.refresh();
        TtsRequestInfo.setUserAgent(NetworkUtils.getUserAgent());
        TtsRequestInfo.setDensity(String.valueOf(NetworkUtils.getDensity()));
        TtsRequestInfo.setVersion(NetworkUtils.getVersion());
        TtsRequestInfo.setDeviceId(NetworkUtils.getDeviceId());
        TtsRequestInfo.setImsi(NetworkUtils.getImsi());
        TtsRequestInfo.setMac(NetworkUtils.getMac());
        return TtsRequestInfo.toQueryString();
    }

    /**
     * 获取APP_ID
     */
    public static final String getAppId() {
        return appId;
    }

    /**
     * 获取服务地址
     */
    public static final String getServerUrl() {
        return serverUrl;
    }
}
