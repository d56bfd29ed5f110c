/*
 * Continues a tracking URL chain: onFinish drops the URL just sent and sends the next, so a failed
 * request does not stop the rest. The chain ends when sendTrackUrls sees an empty list.
 */
package com.veldaro.sdk.ad.api;

import java.util.List;

import com.veldaro.sdk.core.util.ResultListener;

final class TrackCallback implements ResultListener {
    final ApiAd apiAd;
    final List urls;
    final SizeParams size;

    TrackCallback(ApiAd apiAd, List urls, SizeParams size) {
        this.apiAd = apiAd;
        this.urls = urls;
        this.size = size;
    }

    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onFinish() {
        this.urls.remove(0);
        apiAd.sendTrackUrls(urls, this.size);
    }
}
