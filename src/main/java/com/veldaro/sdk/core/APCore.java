/*
 * Holds the SDK's process-wide state and starts its startup chain. init checks its arguments,
 * stores the application context, resets retry counters and pending handler messages, then calls
 * loadCoreConfig, which fetches the remote core config with a CoreConfigCallback that goes on to
 * request a token. Retries go to the shared CoreHandler as message 0 (core config), 1 (token) or 2
 * (module config). The package-visible static fields are read and updated by those classes, so
 * appContext must be set, by init or setContext, before the action helpers or loaders run.
 */
package com.veldaro.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.support.annotation.Keep;

import com.veldaro.sdk.core.extra.APExtra;
import com.veldaro.sdk.core.track.APTrack;
import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.DeviceParams;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.SecurePrefs;

import java.util.HashMap;
import java.util.Map;

public final class APCore {
    private static String appId;
    private static String channelId;
    static Context appContext;
    private static Activity currentActivity;
    static Map<String, Integer> configRetryCounts = new HashMap<>();
    private static long lastInitTime = 0L;
    private static int coreConfigRetryCount = 0;
    static int tokenRetryCount = 0;
    static CoreHandler handler = new CoreHandler();
    private static boolean autoRequestPermission = true;

    /**
     * Builds the action for the token-fetched broadcast by prefixing the package name. If
     * getPackageName throws, the trace is printed and pkg stays null, which concatenates as the
     * text null.
     */
    static String getTokenAction() {
        String pkg = null;
        try {
            pkg = appContext.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkg + "com.veldaro.sdk.core.TOKEN_REQUESTED";
    }

    static String getConfigResultAction() {
        String pkg = null;
        try {
            pkg = appContext.getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pkg + "com.veldaro.sdk.core.CONFIG_LOAD_RESULT";
    }

    public static void disableAutoRequestPermission() {
        autoRequestPermission = false;
    }

    public synchronized static void init(Context context, String appID, String channelID) {
        Logger.info("APCore", "apCore init...appID:" + appID + ",channelID:" + channelID);

        long now = System.currentTimeMillis();
        // Calls within one second of the last stamped init are dropped, and the now >=
        // lastInitTime check keeps a clock set backwards from counting as recent. For example, a
        // call at 5000 after an init stamped at 4500 gives 500 and returns.
        if (now >= lastInitTime && (now - lastInitTime) <= 1000) {
            //In case of frequent module initialization in a very short time.
            Logger.logToFile("APCore", "ApCore module init frequently in a very short period, ignore ...");
            return;
        }

        // The IDs are stored and the extra and track modules initialised before the checks below,
        // so these steps run even when validation then throws.
        appId = appID;
        channelId = channelID;
        APExtra.init(context, appID, channelID);
        APTrack.init(context, appID, channelID);

        coreConfigRetryCount = 0;
        tokenRetryCount = 0;
        configRetryCounts.clear();
        // Clears pending core config (0) and token (1) retries so an earlier chain does not keep
        // firing alongside the new one. Queued module config messages (2) are left in place.
        handler.removeMessages(0);
        handler.removeMessages(1);
        // The debounce stamp is taken before validation, so a call that throws still blocks
        // another init for one second.
        lastInitTime = System.currentTimeMillis();

        if (appID == null || channelID == null || appID.trim().equals("") || channelID.trim().equals("")) {
            throw new RuntimeException("appID and channelID can not be empty, please contact our operation manager to get these values");
        }

        if (context == null) {
            throw new RuntimeException("context MUST NOT be null");
        }

        // Automatic permission requests need an Activity. disableAutoRequestPermission must be
        // called before init to allow a plain Context.
        if (autoRequestPermission && !(context instanceof Activity)) {
            throw new RuntimeException("context must be a instance of Activity if you want to let sdk auto request the required permissions during the initialization process, or you should invoke method:APCore.setAutoRequestPermission(false) to turn off the 'auto request pattern' if you do not have an Activity instance.");
        }

        appId = appID;
        channelId = channelID;
        // Only the application context is kept here. The Activity itself is kept separately for
        // getCurrentActivity.
        appContext = context.getApplicationContext();

        if (context != null && context instanceof Activity) {
            currentActivity = (Activity) context;
        }

        SecurePrefs.saveEncrypted(appContext, "appID", appID);
        SecurePrefs.saveEncrypted(appContext, "channelID", channelID);

        // The flag passed is true when automatic permission requests are off. Clearing the token
        // before the remote load means TokenCallback's check starts from null for this init.
        DeviceParams.getInstance().collectParams(!autoRequestPermission);
        DeviceParams.getInstance().setToken(null);
        ConfigCache.clearCache();

        loadCoreConfig();

    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Returns the retry count for a config type, inserting 0 on first lookup so the map holds an
     * entry for every type asked about.
     */
    static int getConfigRetryCount(String configType) {
        Integer value = configRetryCounts.get(configType);
        if (value == null) {
            configRetryCounts.put(configType, 0);
            value = 0;
        }
        return value;
    }

    /**
     * Posts message 2 carrying the module name, and the handler fetches that module's config.
     * delaySeconds is turned into milliseconds, e.g. 15 becomes 15000.
     */
    public static void loadModuleConfig(String moduleName, int delaySeconds) {

        Message message = new Message();
        message.what = 2;
        message.obj = moduleName;
        if (delaySeconds == 0) {
            handler.sendMessage(message);
        } else {
            handler.sendMessageDelayed(message, delaySeconds * 1000);
        }
    }

    static void loadCoreConfig() {
        Logger.logToFile("APCore", "load core config from remote...");
        // Allows ten fetch attempts per init, since init resets the counter and counts 0 through 9
        // pass the check. The eleventh call only logs.
        if (coreConfigRetryCount >= 10) {
            Logger.logToFile("APCore", "load core config from remote exceed retry limit, ignore...");
            return;
        }
        coreConfigRetryCount++;
        ConfigCache.fetchRemoteConfig(appContext, "CoreConfig", new CoreConfigCallback());

    }

    public static String getAppId() {
        return appId;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static String getToken() {
        return DeviceParams.getInstance().getToken();
    }

    public static Context getContext() {
        return appContext;
    }

    @Keep
    public static void setContext(Context context) {
        // Stores the context exactly as given, without taking its application context.
        // APFuncModule passes an application context here.
        appContext = context;
    }

    @Keep
    public static String getVersion() {
        return "3.5.1";
    }
}
