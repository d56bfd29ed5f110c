/*
 * Runs when LoginHelper calls onNotLoggedIn for the manage button. It reads the current document
 * set id from DocumentListManager and opens DocumentItemManagerActivity with that id, then records
 * a statistic.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.readassistant.biz.session.account.NotLoggedInCallback;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class OpenItemManagerCallback implements NotLoggedInCallback {
    final GuideLineClickListener parent;

    OpenItemManagerCallback(GuideLineClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onNotLoggedIn() {
        // May be null; it is passed on as it is.
        String documentSetId = DocumentListManager.getInstance().getDocumentId();
        Bundle bundle = new Bundle();
        // The id is stored as a Serializable under "EXTRA_DOCUMENT_SET_ID", so the activity has to
        // read it with the same key.
        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", documentSetId);
        // The context comes from the header view, which is reached through the click listener that
        // created this callback.
        AndroidUtil.gotoActivity(this.parent.guideLine.getContext(), DocumentItemManagerActivity.class, bundle);
        DataStatisticsHelper.recordOpEvent("FT01049");
    }
}
