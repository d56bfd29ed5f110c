/*
 * Runnable that configures the UMeng SDK. It sets logging from ConfigFlags, initialises with the
 * app key and channel, and enables encryption. Only then does it notify the optional callback, on
 * whichever thread runs it.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng.event;

import android.content.Context;

import com.iflytek.readassistant.dependency.base.config.ConfigFlags;
import com.umeng.commonsdk.UMConfigure;

/**
 * 初始化友盟配置
 *
 */
final class UMengInitTask implements Runnable {

    final Context context;
    final UMengInitCallback callback;

    UMengInitTask(Context paramContext, UMengInitCallback paramUMengInitCallback) {
        this.context = paramContext;
        this.callback = paramUMengInitCallback;
    }

    public final void run() {
        UMConfigure.setLogEnabled(ConfigFlags.enabled);
        // Uses the same channel string as StatisticsLogConfigImpl.
        UMConfigure.init(this.context, "YOUR_UMENG_APP_KEY", "99010006", UMConfigure.DEVICE_TYPE_PHONE, "none");
        UMConfigure.setEncryptEnabled(true);
        // The callback fires only after encryption is enabled; a null callback is skipped.
        if (this.callback != null) {
            this.callback.onInitFinished();
        }
    }
}
