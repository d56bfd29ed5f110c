package com.veldaro.sdk.ad.test;

import com.veldaro.sdk.ad.listener.ClickListener;

final class TestRewardListener implements ClickListener {
    final XXXXXXXXXX activity;

    TestRewardListener(XXXXXXXXXX activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(String result) {

    }

    @Override
    public final void onSuccess(String result) {

    }

    @Override
    public final void onFailure(String result) {

    }

    @Override
    public final void onEventWith(String result, String message) {

    }
}
