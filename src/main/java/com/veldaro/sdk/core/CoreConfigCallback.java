/*
 * Continues the core startup after the core config fetch. All three outcomes lead to the same
 * step, which checks the cached core config rather than the fetch result. A valid config starts
 * the token request, and otherwise a core config retry is scheduled.
 */
package com.veldaro.sdk.core;

import com.veldaro.sdk.core.util.ApiConfig;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.ConfigCallback;
import com.veldaro.sdk.core.util.ConfigData;
import com.veldaro.sdk.core.util.Logger;

final class CoreConfigCallback implements ConfigCallback {
    @Override
    public final void onSuccess() {
        Logger.logToFile("APCore", "load core config success...");
        requestTokenOrRetry();
    }

    @Override
    public final void onError(String error) {
        Logger.logToFile("APCore", "load core config failed：" + error);
        requestTokenOrRetry();
    }

    @Override
    public final void onUpToDate() {
        Logger.logToFile("APCore", "local core config is up to date...");
        requestTokenOrRetry();
    }

    private static void requestTokenOrRetry() {
        ConfigData configData = ConfigCache.getConfig(APCore.getContext(), "CoreConfig");

        // An error still proceeds to the token step when a cached config from earlier is valid.
        if (configData.isValid()) {
            Logger.logToFile("APCore", "load token...");
            // This shares the token budget with handler message 1, so first requests and retries
            // together stop after ten.
            if (APCore.tokenRetryCount >= 10) {
                Logger.logToFile("APCore", "load token retry count exceeds the limit, ignore...");
                return;
            }
            APCore.tokenRetryCount++;
            ApiConfig apiConfig = new ApiConfig(ConfigCache.getConfig(APCore.appContext, "CoreConfig"));

            ApiLoader.request(APCore.appContext, apiConfig.getAuthApi(), null, new TokenCallback());

        } else {
            Logger.logToFile("APCore", "core config load failed and no local config found, send retry msg...");
            // Message 0 makes CoreHandler call loadCoreConfig again after 15 seconds, bounded by
            // that method's ten-attempt limit.
            APCore.handler.sendEmptyMessageDelayed(0, 1000 * 15);
        }
    }
}
