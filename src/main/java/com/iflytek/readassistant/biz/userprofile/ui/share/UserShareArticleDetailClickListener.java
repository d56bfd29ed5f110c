/*
 * Click handler on the detail screen that asks the activity's presenter to refresh.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

final class UserShareArticleDetailClickListener implements View.OnClickListener {
    final UserShareArticleDetailActivity activity;

    UserShareArticleDetailClickListener(UserShareArticleDetailActivity userShareArticleDetailActivity) {
        activity = userShareArticleDetailActivity;
    }

    @Override
    public void onClick(View v) {
        // Reads presenter at click time, so it must be set before this view can be clicked.
        activity.presenter.refresh();
    }
}
