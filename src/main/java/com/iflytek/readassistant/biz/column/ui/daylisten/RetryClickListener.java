/*
 * Retry handler for the error views. It reruns the activity presenter's loadData, which checks the
 * network again.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    final DayListenActivity activity;

    RetryClickListener(DayListenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.loadData();
    }
}
