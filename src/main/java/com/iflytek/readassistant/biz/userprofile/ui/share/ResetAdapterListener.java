/*
 * Click handler that asks the share-article activity's adapter to refresh its data.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

final class ResetAdapterListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.adapter.refresh();
    }

    final UserShareArticleActivity activity;

    ResetAdapterListener(UserShareArticleActivity activity) {
        this.activity = activity;

    }


}
