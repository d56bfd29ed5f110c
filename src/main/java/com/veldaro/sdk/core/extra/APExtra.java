package com.veldaro.sdk.core.extra;

import android.content.Context;

import com.veldaro.sdk.core.util.Logger;

/**
 * The SDK's optional extras module. It keeps the ids the core was started with; no extra is
 * built into this SDK, so init only records them.
 */
public final class APExtra {
    private static Context appContext;
    private static String appId;
    private static String channelId;

    public static void init(Context context, String appID, String channelID) {
        appContext = context == null ? null : context.getApplicationContext();
        appId = appID;
        channelId = channelID;
        Logger.info("APExtra", "extra init, appID:" + appId + ",channelID:" + channelId + ", context:" + (appContext != null));
    }
}
