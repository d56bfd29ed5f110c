/*
 * Retry action for list-level errors: a click repeats selection of the current category with its
 * saved id and position.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;

final class RightRetryClickListener implements View.OnClickListener {
    final SubscribeManageActivity activity;

    RightRetryClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.refreshCurrentRightListView();
    }
}
