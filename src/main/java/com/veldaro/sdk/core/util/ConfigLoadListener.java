/*
 * Handles the reply to the config request made by ConfigCache.fetchRemoteConfig. It saves a
 * returned config under its key and then reports the outcome to the caller's ConfigCallback.
 */
package com.veldaro.sdk.core.util;

import org.json.JSONObject;

import com.veldaro.sdk.core.APCore;

final class ConfigLoadListener implements ResultListener {
    final String configKey;
    final ConfigCallback callback;

    ConfigLoadListener(String configKey, ConfigCallback callback) {
        this.configKey = configKey;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        String tempJson = (String) obj;
        Logger.logToFile("ConfigHandler", "load " + configKey + " config content success...");
        try {
            JSONObject tempJsonObject = new JSONObject(tempJson);
            JSONObject config = tempJsonObject.getJSONObject("config");
            String configMD5 = tempJsonObject.getString("config_md5");
            ConfigCache.saveConfig(APCore.getContext(), configKey, config, configMD5);
            callback.onSuccess();
        } catch (Exception e) {
            callback.onUpToDate();
            Logger.logToFile("ConfigHandler", "local " + configKey + " config is already up to date");
        }

    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(String errorMessage) {
        Logger.logToFile("ConfigHandler", "config " + configKey + " load failed\uff1a" + errorMessage);
        callback.onError(errorMessage);
    }

    @Override
    public final void onFinish() {
    }
}
