/*
 * Retry buttons route here; showLoading hides the list and asks the presenter to load again.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {

    final PushHistoryActivity activity;


    RetryClickListener(PushHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.showLoading();
    }
}
