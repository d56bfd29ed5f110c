package com.veldaro.sdk.ad.test;

import com.veldaro.sdk.ad.listener.LoadListener;

final class TestAdListener implements LoadListener {
    final XXXXXXXXXX activity;

    TestAdListener(XXXXXXXXXX activity) {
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
