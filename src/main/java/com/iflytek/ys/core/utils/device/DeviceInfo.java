/*
 * Exposes the device identifiers, user agent, access point and version by forwarding each call
 * unchanged to NetworkUtils, so callers get exactly what NetworkUtils returns.
 */
package com.iflytek.ys.core.utils.device;

import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * Device fields sent with requests; they come from NetworkUtils.
 */
public final class DeviceInfo {
    /**
     * Static methods only; the private constructor blocks instances.
     */
    private DeviceInfo() {
    }

    public static String getImsi() {
        return NetworkUtils.getImsi();
    }

    public static String getImei() {
        return NetworkUtils.getImei();
    }

    public static String getUserAgent() {
        return NetworkUtils.getUserAgent();
    }

    public static String getAccessPoint() {
        return NetworkUtils.getAccessPoint();
    }

    public static String getVersion() {
        return NetworkUtils.getVersion();
    }
}
