/*
 * Click handler that asks a manage item view to load its shares again.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

final class ManageRetryClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView manageView;

    ManageRetryClickListener(UserShareArticleItemManageView view) {
        manageView = view;
    }

    @Override
    public void onClick(View v) {
        // Skipped while the card is checked. ShareCardLoadCallback clears that flag when a load
        // returns or fails.
        if (!manageView.shareCardInfo.isChecked()) {
            manageView.loadShares();
        }
    }
}
