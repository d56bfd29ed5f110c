package com.veldaro.sdk.ad.test;

import com.veldaro.sdk.ad.listener.ShowListener;

final class TestAdStatusListener implements ShowListener {
    final XXXXXXXXXX activity;

    TestAdStatusListener(XXXXXXXXXX activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(String result) {

    }

    @Override
    public final void onEventWith(String result, String message) {

    }

    @Override
    public final void onSuccess(String result) {

    }

    @Override
    public final void onFailure(String result) {

    }
}
