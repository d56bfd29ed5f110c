/*
 * Lazily creates one process-wide Tencent SDK object. getInstance uses double-checked locking, so
 * later calls return the first instance whatever context or app id they pass.
 */
package com.iflytek.ys.common.share.platform;

import android.content.Context;

import com.tencent.tauth.Tencent;

/**
 * @ClassName: TencentApi
 * @Description: 腾讯Api封装
 */
public class TencentApi {
    private static TencentApi instance;
    private Tencent tencent;

    private TencentApi(Context context, String appId) {
        // Passing the application context keeps the SDK object from holding on to an Activity
        // passed by the caller.
        tencent = Tencent.createInstance(appId, context.getApplicationContext());
    }

    public static TencentApi getInstance(Context context, String appId) {
        if (null == instance) {
            synchronized (TencentApi.class) {
                if (null == instance) {
                    instance = new TencentApi(context, appId);
                }
            }
        }
        return instance;
    }

    public final Tencent getTencent() {
        return tencent;
    }
}
