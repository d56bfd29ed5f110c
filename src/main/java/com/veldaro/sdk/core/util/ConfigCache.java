/*
 * Keeps configuration objects and their MD5 strings per config key in two static in-memory maps,
 * backed by encrypted SharedPreferences through SecurePrefs. getConfig answers from memory when
 * both maps hold the key; otherwise it loads and parses the stored record and fills the maps.
 * saveConfig writes both layers. fetchRemoteConfig sends the current MD5 to the "api_101"
 * endpoint, and ConfigLoadListener passes a returned config back into saveConfig.
 */
package com.veldaro.sdk.core.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import com.veldaro.sdk.core.APCore;

public final class ConfigCache {
    /**
     * These two maps share keys. A key is served from memory only when both maps hold it, and both
     * code paths that fill them write both together.
     */
    private static Map<String, JSONObject> configObjects = new HashMap();
    private static Map<String, String> configMD5s = new HashMap();

    public static void clearCache() {
        configObjects.clear();
        configMD5s.clear();
    }

    public static ConfigData getConfig(Context context, String configKey) {
        String storageKey, configString;
        ConfigData config;
        if (configObjects.get(configKey) != null && configMD5s.get(configKey) != null) {
            config = new ConfigData(configObjects.get(configKey), configMD5s.get(configKey));
        } else {
            storageKey = buildStorageKey(configKey);
            // An absent record comes back as the "" default. The returned ConfigData then has a
            // null object and a null MD5, so isValid is false.
            configString = SecurePrefs.loadDecrypted(context, storageKey, "");
            if (!configString.equals("")) {
                try {
                    JSONObject jsonObject = new JSONObject(configString);
                    // The record has the shape {"config": {...}, "config_md5": "..."}, as written
                    // by saveConfig. A parse failure is only printed and leaves both fields null.
                    JSONObject configObject = (JSONObject) jsonObject.get("config");
                    String configMD5 = jsonObject.getString("config_md5");
                    configObjects.put(configKey, configObject);
                    configMD5s.put(configKey, configMD5);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            config = new ConfigData(configObjects.get(configKey), configMD5s.get(configKey));
        }
        return config;
    }

    public static void saveConfig(Context context, String configKey, JSONObject configObject, String configMD5) {
        // Nothing is cached or stored unless the object is non-null and the MD5 is non-empty, the
        // same test as ConfigData.isValid. An invalid reply therefore leaves the previous config
        // in place.
        if (configObject != null && configMD5 != null && !configMD5.equals("")) {
            Logger.logToFile("ConfigHandler", "save config to local\uff1aconfigKey:" + configKey + "\uff0cconfig:" + configObject + "\uff0cconfigMD5:" + configMD5);
            configObjects.put(configKey, configObject);
            configMD5s.put(configKey, configMD5);
            // Memory is updated before the encrypted write, and the stored record uses the same
            // two keys that getConfig parses.
            JSONObject configToStore = new JSONObject();
            try {
                configToStore.put("config", configObject);
                configToStore.put("config_md5", configMD5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SecurePrefs.saveEncrypted(context, buildStorageKey(configKey), configToStore.toString());
            Logger.logToFile("ConfigHandler", "save config success...");
        }
    }

    public static void fetchRemoteConfig(Context context, String configKey, ConfigCallback callback) {
        Logger.logToFile("ConfigHandler", "load config from remote\uff1a" + configKey);
        String[] keys = {"config_type", "config_md5"};
        // The current MD5, null if nothing is stored, is sent as "config_md5", with the key sent
        // as "config_type". This lets the server answer with no config when the client is current.
        ConfigData oldConfig = getConfig(context, configKey);
        String configMD5 = oldConfig.getConfigMD5();
        Object[] values = {configKey, configMD5};
        Map<String, Object> params = MapUtil.buildMap(keys, values);
        ConfigLoadListener listener = new ConfigLoadListener(configKey,callback);
        ApiLoader.request(context, "api_101", params, listener);
    }

    /**
     * Missing ids fall back to the values saved under "appID" and "channelID", then to "". For
     * example, app "a1", channel "c2" and key "CoreConfig" give "a1-c2-CoreConfig", so each app
     * and channel reads its own record.
     */
    private static String buildStorageKey(String configKey) {
        String appId = APCore.getAppId();
        if (appId == null) {
            appId = SecurePrefs.loadDecrypted(APCore.getContext(), "appID", "");
        }

        String channelId = APCore.getChannelId();
        if (channelId == null) {
            channelId = SecurePrefs.loadDecrypted(APCore.getContext(), "channelID", "");
        }

        return appId + "-" + channelId + "-" + configKey;
    }
}
