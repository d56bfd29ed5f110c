/*
 * Handles the positive button of the off-Wi-Fi download confirmation. It dismisses the dialog and
 * sends the same landing-page request that AdTouchListener sends directly on Wi-Fi.
 * DownloadCallback then handles the reply.
 */
package com.veldaro.sdk.ad.api;

import android.content.DialogInterface;

import com.veldaro.sdk.ad.util.TrackRequest;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.RequestDispatcher;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
    final String landingUrl;
    final AdTouchListener touchHandler;

    ConfirmClickListener(AdTouchListener touchHandler, String landingUrl) {
        this.touchHandler = touchHandler;
        this.landingUrl = landingUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Logger.info("APIAD",
                "api ad type is download type, start download.");
        RequestDispatcher.enqueue(touchHandler.apiAd.activity, new TrackRequest(landingUrl,
                new DownloadCallback(touchHandler.apiAd)));
    }
}
