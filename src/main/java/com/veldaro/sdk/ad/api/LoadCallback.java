/*
 * Receives the ad request result for ApiAdLoader. A parsed, valid ad sends its load tracking and
 * goes to onLoaded; a parse failure, an invalid ad or a request error ends in onLoadFailed.
 */
package com.veldaro.sdk.ad.api;

import com.veldaro.sdk.core.util.ResultListener;

final class LoadCallback implements ResultListener {
    final ApiAdLoader loader;

    LoadCallback(ApiAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onSuccess(Object result) {
        String resultData = (String) result;
        ApiAd ad = ApiAd.parse(this.loader.activity, resultData);
        if (ad == null || !ad.isValid()) {
            if (this.loader.listener != null) {
                this.loader.listener.onLoadFailed();
            }
        } else {
            // Load tracking is sent before the host hears of the ad.
            ad.track(TrackType.LOAD, null);
            if (this.loader.listener != null) {
                this.loader.listener.onLoaded(ad);
            }
            // The listener is attached only after onLoaded returns, so during that call the ad
            // itself has no listener yet.
            ad.setListener(this.loader.listener);
        }
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onError(String error) {

        if (this.loader.listener != null) {
            this.loader.listener.onLoadFailed();
        }
    }

    @Override
    public final void onFinish() {

    }
}
