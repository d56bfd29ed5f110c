/*
 * Click handler that records a statistics event and opens the batch-management screen with the
 * articles the share list's adapter currently holds.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class OpenManageListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        DataStatisticsHelper.recordOpEvent("FT09009");
        UserShareManageActivity.start(activity, activity.adapter.getShareArticles());
    }

    final UserShareArticleActivity activity;

    OpenManageListener(UserShareArticleActivity activity) {
        this.activity = activity;
    }
}
