/*
 * Closes the popup when its transparent top area is tapped.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

final class PopupCloseListener implements View.OnClickListener {

    final DocumentTitlePopup popup;

    PopupCloseListener(DocumentTitlePopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
