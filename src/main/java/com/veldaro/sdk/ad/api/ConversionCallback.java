/*
 * Logs whether a conversion report request succeeded, naming the stage on success and giving the
 * error text on failure. Start and finish need no handling.
 */
package com.veldaro.sdk.ad.api;

import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

final class ConversionCallback implements ResultListener {
    final ConversionAction actionType;

    ConversionCallback(ConversionAction actionType) {
        this.actionType = actionType;
    }

    @Override
    public void onSuccess(Object result) {
        Logger.info("ConversionHandler", "conversion report success:" + this.actionType);
    }


    @Override
    public void onStart() {
    }


    @Override
    public void onError(String error) {
        Logger.info("ConversionHandler", "conversion report failed:" + error);
    }

    @Override
    public void onFinish() {

    }
}
