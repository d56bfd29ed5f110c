/*
 * Collects device and account values and turns them into a semicolon-separated key=value string
 * for DripConfig.buildRequestInfo. Setters store values as given, and toQueryString reads them in
 * a fixed key order and skips any null or empty value.
 */
package com.iflytek.ys.common.drip.engine;

import com.iflytek.ys.core.util.StringUtils;

import java.io.Serializable;

/**
 * 请求信息
 * Tts字段
 *
 */
public final class DripRequestInfo implements Serializable {
    private String appId;
    private String deviceId;
    private String imsi;
    private String userAgent;
    private String cpu;
    private String mac;
    private String uid;
    private String density;
    private String version;
    private String df;
    private String caller;
    private String cellId;
    private String pos;
    private String city;
    private String androidId;
    

    /**
     * appid is the first key and the only one written without a leading ';'.
     */
    public final void setAppId(String app_id) {
        this.appId = app_id;
    }

    public final void setDeviceId(String device_id) {
        this.deviceId = device_id;
    }

    public final void setImsi(String imsi) {
        this.imsi = imsi;
    }
    /**
     * Written under the key ua.
     */
    public final void setUserAgent(String ua) {
        this.userAgent = ua;
    }

    public final void setMac(String mac) {
        this.mac = mac;
    }

    public final void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Kept as text; DripConfig passes String.valueOf of the numeric density.
     */
    public final void setDensity(String den) {
        this.density = den;
    }

    public final void setVersion(String version) {
        this.version = version;
    }

    public final void setDf(String df) {
        this.df = df;
    }

    /**
     * Written second, right after appid, under the key androidid.
     */
    public final void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    
    /**
     * Keys follow the fixed order appid, androidid, uid, cellid, caller, city, cpu, density, df,
     * version, deviceid, imsi, pos, ua, mac, each after appid prefixed by ';'. Example: appId "A",
     * uid "U" and df "D" with nothing else set give "appid=A;uid=U;df=D". Values are appended as
     * they are, without escaping.
     */
    public final String toQueryString() {
        StringBuilder queryString = new StringBuilder();
        if (!StringUtils.isEmpty(appId)) {
            queryString.append("appid=").append(appId);
        }
        if (!StringUtils.isEmpty(androidId)) {
            queryString.append(";")
                    .append("androidid=").append(androidId);
        }
        if (!StringUtils.isEmpty(uid)) {
            queryString.append(";").append("uid=").append(uid);
        }
        if (!StringUtils.isEmpty(cellId)) {
            queryString.append(";").append("cellid=")
                    .append(cellId);
        }
        if (!StringUtils.isEmpty(caller)) {
            queryString.append(";").append("caller=")
                    .append(caller);
        }
        if (!StringUtils.isEmpty(city)) {
            queryString.append(";").append("city=").append(city);
        }
        if (!StringUtils.isEmpty(cpu)) {
            queryString.append(";").append("cpu=").append(cpu);
        }
        if (!StringUtils.isEmpty(density)) {
            queryString.append(";")
                    .append("density=")
                    .append(density);
        }
        if (!StringUtils.isEmpty(df)) {
            queryString.append(";").append("df=").append(df);
        }

        if (!StringUtils.isEmpty(version)) {
            queryString.append(";")
                    .append("version=")
                    .append(version);
        }
        if (!StringUtils.isEmpty(deviceId)) {
            queryString.append(";")
                    .append("deviceid=")
                    .append(deviceId);
        }
        if (!StringUtils.isEmpty(imsi)) {
            queryString.append(";").append("imsi=").append(imsi);
        }
        if (!StringUtils.isEmpty(pos)) {
            queryString.append(";").append("pos=").append(pos);
        }
        if (!StringUtils.isEmpty(userAgent)) {
            queryString.append(";").append("ua=").append(userAgent);
        }
        if (!StringUtils.isEmpty(mac)) {
            queryString.append(";").append("mac=").append(mac);
        }

        return queryString.toString();
    }
}
