/*
 * Builds and queues one network request for a named api type. The endpoint comes from the cached
 * "CoreConfig" through ApiConfig, with built-in fallbacks for three api types. The body is a JSON
 * object of device parameters merged with the caller's parameters. The request is added to
 * RequestDispatcher's shared Volley queue, and its outcome reaches the given listener
 * asynchronously.
 */
package com.veldaro.sdk.core.util;

import com.iflytek.ys.core.net.HttpPoster;
import android.content.Context;
import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class ApiLoader {


    /**
     * ConfigCache.getConfig always returns an object here, but its config object is null until a
     * config has been stored. ApiConfig then yields null host and route, which is what lets the
     * fallbacks below apply to the very first config fetch.
     */
    public static void request(final Context context, final String apiType, final Map<String, Object> paramsMap, final ResultListener<String> listener) {
        ConfigData oldCoreConfig = ConfigCache.getConfig(context, "CoreConfig");
        JSONObject oldConfigObj = oldCoreConfig.getConfigObject();
        String oldConfigMD5 = oldCoreConfig.getConfigMD5();
        ApiConfig oldApiConfig = new ApiConfig(oldConfigObj, oldConfigMD5);
        String host = oldApiConfig.getHost(apiType);
        String route = oldApiConfig.getRoute(apiType);
        // built-in endpoints used when the core config does not define the api
        byte[] urlHostByte;
        // Each fallback needs both host and route to be null. If the config supplies only one of
        // them, no fallback is used.
        if (host == null && route == null && apiType != null && apiType.equals("api_101")) {
            urlHostByte = Base64.decode("aHR0cHM6Ly90LmFwcGljcGxheS5jb20v", 0);
            host = new String(urlHostByte);
            byte[] urlRoutByte = Base64.decode("Z2F0ZS9jZmc=", 0);
            route = new String(urlRoutByte);
            Logger.logToFile("APIHandler", "use default url to load config...");
        }
        if (host == null && route == null && apiType != null && apiType.equals("sg_fetch_api")) {
            host = "https://t.sdkhost.example/";
            route = "gate/switch";
        }
        if (host == null && route == null && apiType != null && apiType.equals("api_1001")) {
            byte[] urlHostByte1= Base64.decode("aHR0cHM6Ly9nLmFwcGljcGxheS5jb20v", 0);
            host = new String(urlHostByte1);
            byte[] urlRoutByte1 = Base64.decode("bXlhcGkvcmVxdWVzdA==", 0);
            route = new String(urlRoutByte1);
            Logger.info("APIHandler", "use default url to load api ad.");
        }
        // Plain concatenation, so host must end with "/" or route must start with one.
        // The host goes through the app's one server switch (HttpPoster), like every other request of the app.
        String url = HttpPoster.resolveUrl(host, null) + route;
        // The proxy flag is read from the cached config even when a fallback endpoint was chosen.
        // With no entry for the api type it is false.
        boolean isProxy = oldApiConfig.isProxy(apiType);
        Map params = new HashMap();
        DeviceParams deviceParams = DeviceParams.getInstance();
        Map deviceParamMap = deviceParams.collectParams(true);
        // Caller parameters are added after device parameters, so a caller key replaces a device
        // value of the same name.
        params.putAll(deviceParamMap);
        if (paramsMap != null) {
            params.putAll(paramsMap);
        }

        String body = (new JSONObject(params)).toString();
        VolleyStringRequest request = new VolleyStringRequest(url, body, isProxy, listener);
        RequestDispatcher.enqueue(context, request);
    }
}
