/*
 * Receives the result of registering the user id as a push alias and only logs the outcome.
 * Neither callback changes any state or retries the registration.
 */
package com.iflytek.readassistant;

import com.iflytek.ys.core.util.log.Logger;

//设置添加alias到umeng的回调
final class AliasCallback implements com.iflytek.ys.common.push.AliasCallback {
    final AppLoadHandler loader;

    AliasCallback(AppLoadHandler loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess() {
        Logger.logDebug("AppLoader", "onSuccess() add alias uid to umeng success");
    }

    @Override
    public final void onFailure(String errMsg) {

        Logger.logDebug("AppLoader",
                "onError() add alias uid to umeng fail, errCode = " + null + ", errMsg = " +
                        errMsg);
    }
}
