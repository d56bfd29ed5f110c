/*
 * Click handler for a dialog's close control: it dismisses the dialog first, then calls
 * notifyReady on the owning InterstitialAd.
 */
package com.veldaro.sdk.ad.interstitial;

import android.app.Dialog;
import android.view.View;

final class DialogCloseListener implements View.OnClickListener {
    final InterstitialAd sink;
    final Dialog dialog;

    DialogCloseListener(InterstitialAd sink, Dialog dialog) {
        this.sink = sink;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        sink.notifyReady();
    }
}
