/*
 * Forwards download progress, success and error events to a downloading dialog, and does nothing
 * when the dialog is null.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.download.dialog.DownloadingDialog;
import com.iflytek.readassistant.download.callback.DownloadCallback;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 把下载回调转给下载对话框
 */
final class DownloadCallbackForwarder implements DownloadCallback {

    final LocalFileTabsContainer container;

    final DownloadingDialog dialog;

    DownloadCallbackForwarder(LocalFileTabsContainer localFileTabsContainer, DownloadingDialog downloadingDialog) {
        this.container = localFileTabsContainer;
        this.dialog = downloadingDialog;
    }


    @Override
    public void onProgress(DownloadInfo info) {
        // The dialog may be null, so each callback checks it before forwarding.
        if (dialog != null) {
            dialog.onDownloadProgress(info);
        }
    }

    @Override
    public void onSuccess(DownloadInfo info) {
        if (dialog != null) {
            dialog.onDownloadSuccess(info);
        }
    }

    @Override
    public void onError(String error) {
        if (dialog != null) {
            dialog.onDownloadError(error);
        }
    }

    @Override
    public void onDismiss() {
        // A dismiss event shows the dialog again.
        if (dialog != null) {
            dialog.show();
       }
    }
}
