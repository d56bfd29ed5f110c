/*
 * Click listener that does nothing; the detail screen sets it on the subscription info view so
 * taps there have no effect.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

/**
 * 空白点击事件
 */
final class SubscribeDetailNoopClickListener implements View.OnClickListener {

    SubscribeDetailActivity activity;

    SubscribeDetailNoopClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
