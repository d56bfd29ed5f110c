/*
 * Handles the manage button by opening the category management screen, recording a statistics
 * event and then closing the popup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetManagerActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class ManageClickListener implements View.OnClickListener {

    final DocumentTitlePopup popup;

    ManageClickListener(DocumentTitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        // The screen must be opened before dismiss, because dismiss sets popup.context to null.
        AndroidUtil.gotoActivity(popup.context, DocumentSetManagerActivity.class, null);
        DataStatisticsHelper.recordOpEvent("FT01061");
        popup.dismiss();
    }
}
