/*
 * Retry handler for the error page; it reloads the followed list from offset 0, which also makes
 * the presenter show the loading state first.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.view.View;

/**
 * 失败重试
 */
final class RetryClickListener implements View.OnClickListener {

    final UserSubscribeActivity activity;

    RetryClickListener(UserSubscribeActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.loadSubscribeList(0);
    }

}
