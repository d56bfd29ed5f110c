/*
 * Negative-button handler for the save dialog; it only dismisses the dialog and never calls its
 * save listener.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

final class SaveConfigCancelListener implements View.OnClickListener {
    final ThumbSaveConfigDialog dialog;

    SaveConfigCancelListener(ThumbSaveConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
