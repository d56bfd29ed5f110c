/*
 * Click handler that collapses a manage item view's expanded detail and records an op event for
 * it. It does nothing when the detail is not shown.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class ManageDismissClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView manageView;

    ManageDismissClickListener(UserShareArticleItemManageView view) {
        manageView = view;
    }

    @Override
    public void onClick(View v) {
        // The guard keeps clicks on an already collapsed view from being counted as dismiss
        // events.
        if (manageView.detailShown) {
            UserShareArticleItemManageView.collapseDetail(manageView);
            DataStatisticsHelper.recordOpEvent("FT09008");
        }
    }
}
