/*
 * DownloadCallback that forwards every download event unchanged to the matching method of a
 * DownloadingDialog: success, progress and error each go to the dialog's handler, and dismiss
 * closes it. The constructor shows the dialog, so creating this listener puts the dialog on
 * screen.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.download.callback.DownloadCallback;
import com.iflytek.readassistant.download.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 把PDF插件下载进度交给下载框显示
 */
final class PdfDownloadListener implements DownloadCallback {
    final PdfDownloadDialog dialog;
    final DownloadingDialog downloadingDialog;

    PdfDownloadListener(PdfDownloadDialog dialog, DownloadingDialog downloadingDialog) {
        this.dialog = dialog;
        this.downloadingDialog = downloadingDialog;
        // The dialog is shown at construction time, before any download event arrives.
        downloadingDialog.show();
    }

    @Override
    public void onSuccess(DownloadInfo downloadInfo) {
        downloadingDialog.onDownloadSuccess(downloadInfo);
    }

    @Override
    public void onProgress(DownloadInfo downloadInfo) {
        downloadingDialog.onDownloadProgress(downloadInfo);
    }

    @Override
    public void onError(String errorCode) {
        downloadingDialog.onDownloadError(errorCode);
    }

    @Override
    public void onDismiss() {
        downloadingDialog.dismiss();
    }
}
