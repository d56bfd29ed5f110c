/*
 * Handles a tap on the popup's create button by recording a statistics event and then opening the
 * document-set dialog. The dialog gets a callback that records how the dialog ends.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetDialogLauncher;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class CreateClickListener implements View.OnClickListener {

    final DocumentTitlePopup popup;

    CreateClickListener(DocumentTitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT01060");
        // popup.context must be an Activity or this cast throws ClassCastException, and it is null
        // once the popup has been dismissed.
        DocumentSetDialogLauncher.create().login((Activity) popup.context,
                new CreateCategoryCallback(this));
    }
}
