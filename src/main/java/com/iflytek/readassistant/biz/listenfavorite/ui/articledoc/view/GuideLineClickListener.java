/*
 * Handles clicks on the four header buttons of DocumentGuideLineView, using the view id to choose
 * the action. Manage checks login before opening the item manager. Category hides the manage and
 * sort buttons, flips the arrow and opens the title popup. Sort flips and stores the order, then
 * updates the label and notifies the header's listener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortState;
import com.iflytek.readassistant.biz.listenfavorite.ui.title.DocumentTitlePopup;
import com.iflytek.readassistant.biz.session.account.LoginHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.ui.ToastUtils;

final class GuideLineClickListener implements View.OnClickListener {
    final DocumentGuideLineView guideLine;

    GuideLineClickListener(DocumentGuideLineView guideLine) {
        this.guideLine = guideLine;
    }

    @Override
    public final void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_manager:
                // Opening the manager is left to OpenItemManagerCallback, which LoginHelper calls
                // with the outcome of the login check.
                LoginHelper.checkLogin(new OpenItemManagerCallback(this));
                break;
            case R.id.category_part:
                // The manage and sort buttons and the arrow rotation are restored by
                // GuideLineTitleCallback.onDismiss when the popup closes.
                this.guideLine.managerButton.setVisibility(View.GONE);
                this.guideLine.sortButton.setVisibility(View.GONE);
                this.guideLine.categoryArrow.setRotation(180.0F);
                DocumentTitlePopup.getInstance(this.guideLine.getContext()).show(this.guideLine);
                // The callback is set after show, on the same popup instance returned by
                // getInstance.
                DocumentTitlePopup.getInstance(this.guideLine.getContext()).setCallback(this.guideLine.titleListener);
                break;
            case R.id.btn_sort:
                // The stored value is the negation of the current state: if the list was not
                // reversed, true is written and the toast tells the user that new items go to the
                // bottom.
                boolean ready = !DocumentSortState.isReversed();
                SettingsStore.getSettings("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.KEY_DOCUMENT_SORT", ready);
                // Called after the setting is written, so the label and icon are read from the new
                // value.
                this.guideLine.refreshSortState();
                ToastUtils.showResId(this.guideLine.getContext(), ready?R.string.add_to_list_bottom:R.string.add_to_list_top);
                DataStatisticsHelper.recordOpEvent(ready?"FT01064":"FT01065");
                // The listener is notified last, after the setting and the label are updated, so
                // it can reload the list in the new order.
                if(this.guideLine.listener != null) {
                    this.guideLine.listener.onListChanged();
                }
                break;
            case R.id.btn_delete_all_docs:
                // delete-all is not handled by the listener here
                if(this.guideLine.listener != null) {
                    ;
                }
        }

    }
}
