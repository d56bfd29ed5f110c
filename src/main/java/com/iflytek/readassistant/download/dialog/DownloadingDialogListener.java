/*
 * Receives which action the downloading dialog's button triggered.
 */
package com.iflytek.readassistant.download.dialog;

public interface DownloadingDialogListener {

    /**
     * 确认知道
     */
    void onConfirm();

    /**
     * 取消下载
     */
    void onCancel();
}
