/*
 * Reads endpoint settings from a cached configuration JSON. For an api type it looks up that
 * type's entry under "core_apis" and returns the Base64-decoded host and route and the proxy flag.
 * It also exposes the auth api string and a debug-device check. Every lookup swallows exceptions,
 * so a missing key, a wrong type, a null config object or a bad Base64 value gives null or false
 * instead of an error.
 */
package com.veldaro.sdk.core.util;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApiConfig extends ConfigData {
    public ApiConfig(JSONObject jsonObject, String md5) {
        super(jsonObject, md5);
    }

    public ApiConfig(ConfigData toConfig) {
        this(toConfig.getConfigObject(), toConfig.getConfigMD5());
    }

    /**
     * Returns null when anything on the path "core_apis" → api type → "host" is absent. ApiLoader
     * treats a null host together with a null route as "not configured".
     */
    public final String getHost(String apiType) {
        String host = null;
        try {
            String tempHost = getConfigObject().getJSONObject("core_apis").getJSONObject(apiType).getString("host");
            host = new String(Base64.decode(tempHost, Base64.DEFAULT), "utf-8");
        } catch (Exception ignored) {
        }
        return host;
    }

    public final String getRoute(String apiType) {
        String route = null;
        try {
            String tempRoute = getConfigObject().getJSONObject("core_apis").getJSONObject(apiType).getString("route");
            route = new String(Base64.decode(tempRoute, Base64.DEFAULT), "utf-8");
        } catch (Exception ignored) {
        }

        return route;
    }

    public final boolean isProxy(String apiType) {
        try {
            return getConfigObject().getJSONObject("core_apis").getJSONObject(apiType).getInt("proxy") == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    private boolean isDebugMode() {
        try {
            return getConfigObject().getInt("debug_mode") == 1;
        } catch (Exception ignored) {
            return false;
        }
    }

    /**
     * True only when "debug_mode" is 1, adid is non-empty and some entry of "debug_devices" equals
     * adid after that entry is trimmed. adid itself is not trimmed, so " abc " in the list matches
     * "abc" but not "ABC" or " abc".
     */
    public final boolean isDebugDevice(String adid) {
        JSONArray debug_devices ;
        boolean ret = false;
        String devid;
        if (isDebugMode() && adid != null && !adid.equals("")) {
            try {
                debug_devices = getConfigObject().getJSONArray("debug_devices");
                for (int i = 0; i < debug_devices.length(); i++) {
                    devid = debug_devices.getString(i);
                    devid = devid.trim();
                    if (devid.equals(adid)) {
                        ret = true;
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return ret;
    }

    /**
     * Unlike host and route, this value is returned as stored, without Base64 decoding.
     */
    public final String getAuthApi() {
        String authApi = null;
        try {
            authApi = getConfigObject().getString("core_auth_api");
        } catch (Exception ignored) {
        }
        return authApi;
    }
}
