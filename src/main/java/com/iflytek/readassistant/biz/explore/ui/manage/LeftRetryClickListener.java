/*
 * Retry action for page-level errors: a click reloads the whole category list through the
 * presenter, which checks the network first.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.view.View;

final class LeftRetryClickListener implements View.OnClickListener {
    final SubscribeManageActivity activity;

    LeftRetryClickListener(SubscribeManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.presenter.refreshLeftListView();
    }
}
