/*
 * Receives ad state callbacks for a test activity. Each of the three callbacks has an empty body,
 * so filled, failed and clicked events are accepted and ignored.
 */
package com.veldaro.sdk.ad.test;

import com.veldaro.sdk.ad.BaseAd;
import com.veldaro.sdk.ad.listener.AdStateListener;

final class TestAdEventListener implements AdStateListener {
    final TestAdActivity activity;

    TestAdEventListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFilled(BaseAd result, String message) {

    }

    @Override
    public final void onAdFailed(BaseAd result, String message, String eventType) {

    }

    @Override
    public final void onAdClicked(BaseAd result, String message) {

    }
}
