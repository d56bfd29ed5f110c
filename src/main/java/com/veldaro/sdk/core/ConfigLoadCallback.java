/*
 * Reports the outcome of one module config fetch as a config-result broadcast tagged with the
 * config type. Success and up-to-date both report true, while an error reports false and its
 * message is dropped.
 */
package com.veldaro.sdk.core;

import android.content.Intent;

import com.veldaro.sdk.core.util.ConfigCallback;
import com.veldaro.sdk.core.util.Logger;

final class ConfigLoadCallback implements ConfigCallback {

    final String configType;

    ConfigLoadCallback(String configType) {

        this.configType = configType;
    }

    @Override
    public final void onSuccess() {
        sendResultBroadcast(true);
    }

    @Override
    public final void onError(String error) {
        sendResultBroadcast(false);
    }

    @Override
    public final void onUpToDate() {
        sendResultBroadcast(true);
    }

    /**
     * ModuleConfigReceiver compares configType with its module name, so every registered module
     * receives this broadcast but only the matching one acts on it.
     */
    private void sendResultBroadcast(boolean result) {
        Logger.info("APCore", "send load " + configType + " config result: " + result);
        Intent intent = new Intent(APCore.getConfigResultAction());
        intent.putExtra("configResult", result);
        intent.putExtra("configType", configType);
        APCore.getContext().sendBroadcast(intent);
    }
}
