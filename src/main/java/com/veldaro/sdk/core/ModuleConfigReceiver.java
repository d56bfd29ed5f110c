/*
 * Drives one module's config load from broadcasts. A token broadcast queues an immediate load of
 * the config named after the module. A config-result broadcast for that name either schedules a
 * retry in 15 seconds, when the load failed and no valid cached copy exists, or unregisters the
 * module's receiver and calls onConfigLoaded. Results for other modules are ignored, since all
 * receivers listen for the same actions.
 */
package com.veldaro.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veldaro.sdk.core.util.ConfigCache;
import com.veldaro.sdk.core.util.Logger;

final class ModuleConfigReceiver extends BroadcastReceiver {

    final APFuncModule module;

    ModuleConfigReceiver(APFuncModule module) {
        this.module = module;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(APCore.getTokenAction())) {
            Logger.logToFile("APFuncModule", String.format("receive token fetched msg, start load %s module config...", module.getModuleName()));
            Logger.logToFile("APFuncModule", "load  " + module.getModuleName() + "from remote...");
            // Math.max(0, 0) is 0, so the load message is sent at once.
            int delay = Math.max(0, 0);
            APCore.loadModuleConfig(module.getModuleName(), delay);
        }

        if (intent.getAction().equals(APCore.getConfigResultAction())) {
            String configType = intent.getStringExtra("configType");
            boolean result = intent.getBooleanExtra("configResult", false);

            Logger.logToFile("APFuncModule", "receive config load result msg, configType:" + configType + ",configLoadResult:" + result);
            if (configType == null || !configType.equals(module.getModuleName())) {
                return;
            }
            // A failed fetch still counts as done when a valid cached config exists. For example,
            // a false result with a valid cache goes to the else branch.
            if (!result && !ConfigCache.getConfig(APCore.getContext(), module.getModuleName()).isValid()) {
                Logger.logToFile("APFuncModule", module.getModuleName() + " config load failed and no local config found, send retry load msg...");
                Logger.logToFile("APFuncModule", "load  " + module.getModuleName() + "from remote...");
                // Math.max(0, 15) is 15, so the retry arrives 15000 ms later through message 2 and
                // is bounded by the per-type limit.
                int delay = Math.max(0, 15);
                APCore.loadModuleConfig(module.getModuleName(), delay);
            } else {
                Logger.logToFile("APFuncModule", String.format("%s config load ok or local config exist, config load end.", module.getModuleName()));

                // Once this is unregistered, a later token broadcast, such as one from a repeated
                // init, no longer reloads this module's config.
                if (APFuncModule.receivers.containsKey(module.getModuleName())) {
                    try {
                        APCore.getContext().unregisterReceiver(APFuncModule.receivers.get(module.getModuleName()));
                        Logger.info("APFuncModule", "remove previously registered broadcast receiver for module: " + module.getModuleName());
                    } catch (Exception e) {
                        Logger.info("APFuncModule", "remove previously registered broadcast receiver failed.");
                    }
                    APFuncModule.receivers.remove(module.getModuleName());
                }
                // onConfigLoaded runs after the receiver is removed, so later result broadcasts
                // for this module do not call it again.
                module.onConfigLoaded();
            }
        }
    }

}
