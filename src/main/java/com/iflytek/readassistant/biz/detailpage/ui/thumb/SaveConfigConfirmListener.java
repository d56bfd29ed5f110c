/*
 * Positive-button handler for the save dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

final class SaveConfigConfirmListener implements View.OnClickListener {

    final ThumbSaveConfigDialog dialog;

    SaveConfigConfirmListener(ThumbSaveConfigDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The save listener, if set, is notified before the dismiss, so the request fires even
        // though the dialog then closes.
        if (dialog.saveListener != null) {
            dialog.saveListener.onSaveRequested();
        }
        dialog.dismiss();
    }
}
