/*
 * Retry handler for the error view: calls the activity's loadContent, which shows loading again
 * and asks the presenter to show content.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.view.View;

/**
 * 加载错误的重新加载监听事件
 */
final class RetryClickListener implements View.OnClickListener {

    SubscribeDetailActivity activity;

    RetryClickListener(SubscribeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadContent();
    }
}
