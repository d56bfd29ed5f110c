/*
 * Button handler for the PDF plugin download dialog. Confirming loads the "pdf" library and, only
 * if loading succeeds, passes the dialog's pdfPaths to startReading on the fragment reached
 * through importListener. Cancelling cancels the "pdf" download.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.download.dialog.DownloadingDialogListener;
import com.iflytek.readassistant.novellib.NovelLibraryManager;

/**
 * PDF插件下载框的按钮：下载完成后确认即开始朗读，取消则停止下载
 */
final class PdfDialogListener implements DownloadingDialogListener {
    final PdfDownloadDialog dialog;

    PdfDialogListener(PdfDownloadDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // When loading fails, confirming does nothing further.
        if (NovelLibraryManager.getInstance().loadLibrary("pdf")) {
            dialog.importListener.fragment.startReading(dialog.pdfPaths);
        }
    }

    @Override
    public void onCancel() {
        NovelLibraryManager.getInstance().cancelDownload("pdf");
    }
}
