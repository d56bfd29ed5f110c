/*
 * Lazily creates one IWXAPI with signature checking enabled and registers the app id with it.
 * getInstance uses double-checked locking, so the first caller's app id is the one every later
 * call uses.
 */
package com.iflytek.ys.common.share.platform;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * @ClassName: WxApi
 * @Description: 微信Api封装
 */
public class WxApi {
    private static WxApi instance;
    private IWXAPI api;

    private WxApi(Context context, String appId) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        // Registration runs once, inside the constructor, before any caller can obtain the API
        // through getApi.
        api.registerApp(appId);
    }

    public static WxApi getInstance(Context context, String appId) {
        if (null == instance) {
            synchronized (WxApi.class) {
                if (null == instance) {
                    instance = new WxApi(context, appId);
                }
            }
        }
        return instance;
    }

    public final IWXAPI getApi() {
        return api;
    }
}
