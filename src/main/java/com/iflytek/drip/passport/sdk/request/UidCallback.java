/*
 * Holds the deferred request and sends it with the request's own url and params on either outcome
 * of the uid lookup, so a failed lookup does not cancel the request.
 */
package com.iflytek.drip.passport.sdk.request;

import com.iflytek.drip.passport.sdk.callback.UidListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Resumes a request that performRequest deferred, once the uid lookup ends.
 */
final class UidCallback implements UidListener {

    final BaseRequest request;

    UidCallback(BaseRequest request) {
        this.request = request;
    }

    @Override
    public final void onSuccess() {
        Logger.debug(request.getTag(), "onGetUid() request uid success");
        request.sendRequest(request.getTag().hashCode(), request.url, request.params);
    }

    @Override
    public final void onFailure() {
        Logger.debug(request.getTag(), "onError() request uid fail");

        request.sendRequest(request.getTag().hashCode(), request.url, request.params);
    }
}
