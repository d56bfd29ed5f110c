/*
 * Implements the click listener for a test activity with four empty callbacks. Closed, shown,
 * clicked and failed notifications arrive and change nothing, and the activity is only stored.
 */
package com.veldaro.sdk.ad.test;

import com.veldaro.sdk.ad.listener.ClickListener;

final class TestRewardListener implements ClickListener {
    final TestAdActivity activity;

    TestRewardListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAdClosed(String result) {

    }

    @Override
    public final void onAdShown(String result) {

    }

    @Override
    public final void onAdClicked(String result) {

    }

    @Override
    public final void onAdFailed(String result, String message) {

    }
}
