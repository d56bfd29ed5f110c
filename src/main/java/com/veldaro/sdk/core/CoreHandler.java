/*
 * Runs the delayed retries of the core startup, dispatching on the message code. Code 0 reloads
 * the core config, 1 requests a token, and 2 fetches the config of the module named in obj. Each
 * branch checks and bumps a retry counter held in APCore, so each kind of load stops after ten
 * attempts per init. Any other code is ignored.
 */
package com.veldaro.sdk.core;

import android.os.Handler;
import android.os.Message;

import com.veldaro.sdk.core.util.ApiConfig;
import com.veldaro.sdk.core.util.ApiLoader;
import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.Logger;

public final class CoreHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {

            case 0: //load core config
                Logger.logToFile("APCore", "receive retry load core config msg...");
                APCore.loadCoreConfig();
                break;

            case 1: // load token
                Logger.logToFile("APCore", "load token...");
                if (APCore.tokenRetryCount >= 10) {
                    Logger.logToFile("APCore", "load token retry count exceeds the limit, ignore...");
                    return;
                }
                // The token request reads the auth endpoint from the cached core config.
                // TokenCallback posts this message again if no token is stored afterwards.
                APCore.tokenRetryCount++;
                ApiConfig apiConfig = new ApiConfig(ConfigCache.getConfig(APCore.appContext, "CoreConfig"));

                ApiLoader.request(APCore.appContext, apiConfig.getAuthApi(), null, new TokenCallback());
                break;

            case 2: //load module config
                String configType = (String) msg.obj;

                Logger.logToFile("APCore", "load " + configType + " config from remote...");
                // The counter is kept per config type, so one module using up its ten attempts
                // leaves other modules free to load.
                if (APCore.getConfigRetryCount(configType) >= 10) {
                    Logger.logToFile("APCore", "load " + configType + " config from remote exceeds limit ,ignore...");
                    return;
                }
                // The count read above is at most 9 here, and it is stored one higher. For
                // example, 9 becomes 10, which blocks the next message for this type.
                APCore.configRetryCounts.put(configType, APCore.getConfigRetryCount(configType) + 1);
                ConfigCache.fetchRemoteConfig(APCore.appContext, configType, new ConfigLoadCallback(configType));
                break;
        }
    }
}
