/*
 * Listener for the downloading dialog's buttons: confirm starts the PDF import of the container's
 * file in its fragment, and cancel stops the library manager's pdf download.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.download.dialog.DownloadingDialogListener;
import com.iflytek.readassistant.novellib.NovelLibraryManager;

/**
 * 下载对话框的按钮回调
 */
final class ScanActionListener implements DownloadingDialogListener {

    final LocalFileTabsContainer container;

    ScanActionListener(LocalFileTabsContainer localFileTabsContainer) {
        this.container = localFileTabsContainer;
    }

    @Override
    public void onConfirm() {
        LocalDocumentScanFragment.startPdfImport(container.fragment, container.file);
    }

    @Override
    public void onCancel() {
        NovelLibraryManager mgr = NovelLibraryManager.getInstance();
        // The download to cancel is chosen by its "pdf" key.
        mgr.cancelDownload("pdf");
    }

}
