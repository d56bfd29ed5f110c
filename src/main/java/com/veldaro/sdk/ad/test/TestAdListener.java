/*
 * Implements the load listener for a test activity with four empty callbacks. Filled, failed,
 * closed and clicked notifications arrive and change nothing, and the activity is only stored.
 */
package com.veldaro.sdk.ad.test;

import com.veldaro.sdk.ad.listener.LoadListener;

final class TestAdListener implements LoadListener {
    final TestAdActivity activity;

    TestAdListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdFilled(String result) {

    }

    @Override
    public final void onAdFailed(String result, String message) {

    }

    @Override
    public final void onAdClosed(String result) {

    }

    @Override
    public final void onAdClicked(String result) {

    }
}
