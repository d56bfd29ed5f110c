/*
 * Forwards a click on a manage item view's child to that view's item renderer, passing the child's
 * id and the bound card.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

final class ManageItemClickListener implements View.OnClickListener {
    final UserShareArticleItemManageView manageView;

    ManageItemClickListener(UserShareArticleItemManageView view) {
        manageView = view;
    }

    @Override
    public void onClick(View v) {
        // With no renderer set, the click is dropped.
        if (manageView.clickListener != null) {
            manageView.clickListener.render(manageView, v.getId(), manageView.shareCardInfo, null);
        }
    }
}
