/*
 * Click handler for a manage item view that opens the share detail screen for the card that view
 * currently holds.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;

final class ManageDetailClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView manageView;

    ManageDetailClickListener(UserShareArticleItemManageView view) {
        manageView = view;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(manageView.getContext(), UserShareArticleDetailActivity.class);
        // The card travels under this extra key, so the detail screen has to read the same key to
        // get it back.
        intent.putExtra("EXTRA_SHARE_CARD_INFO", manageView.shareCardInfo);
        AndroidUtil.startIntent(manageView.getContext(), intent);
    }
}
