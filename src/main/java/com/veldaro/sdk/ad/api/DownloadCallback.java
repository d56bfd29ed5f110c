/*
 * Handles the request that resolves an app ad's landing page into a download. A progress dialog is
 * shown from onStart and dismissed in onFinish. A successful reply starts the download service,
 * reports the download-start conversion and marks the ad so further taps are ignored. An
 * unparseable reply, a nonzero ret or a request error all show the same failure toast.
 */
package com.veldaro.sdk.ad.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.veldaro.sdk.ad.service.DownloadService;
import com.veldaro.sdk.core.APCore;
import com.veldaro.sdk.core.util.Logger;
import com.veldaro.sdk.core.util.ResultListener;

final class DownloadCallback implements ResultListener {
    final ApiAd apiAd;
    Dialog progressDialog;

    DownloadCallback(ApiAd apiAd) {
        this.apiAd = apiAd;
    }

    @Override
    public final void onSuccess(Object result) {
        // The result is expected to be the reply body as a String; parse returns null for anything
        // it cannot read.
        final ClickResponse response = ClickResponse.parse((String) result);
        if (response != null && response.isSuccess()) {

            String downloadUrl = response.getData().getDstLink();
            String clickId = response.getData().getClickId();
            Logger.info("APIAD", "downloadUrl:" + downloadUrl);
            // The click id and conversion link go to DownloadService, and the same conversion link
            // receives the start report right away.
            DownloadService.startDownload(APCore.getContext(), downloadUrl, clickId,
                    apiAd.getItems().get(0).conversionLink);
            ConversionReporter.report(APCore.getContext(),
                    apiAd.getItems().get(0).conversionLink, clickId,
                    ConversionAction.DOWNLOAD_START);
            Toast.makeText(apiAd.activity, "开始下载", Toast.LENGTH_SHORT).show();
            // Set last, so an exception in the steps above leaves the ad tappable again.
            apiAd.downloadStarted = true;
        } else {
            showFailToast();
        }
    }

    @Override
    public final void onStart() {
        Activity activity = apiAd.activity;

        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("获取下载地址，请稍候...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onError(String error) {
        showFailToast();
    }

    private void showFailToast() {
        Toast.makeText(apiAd.activity, "未获取到下载链接", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFinish() {
        // Relies on onStart having run first for this request, since the dialog is created only
        // there.
        progressDialog.dismiss();
    }
}
