/*
 * Handles the negative button of the download confirmation by only dismissing the dialog, so no
 * download request is sent.
 */
package com.veldaro.sdk.ad.api;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final AdTouchListener touchHandler;

    CancelClickListener(AdTouchListener touchHandler) {
        this.touchHandler = touchHandler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
