/*
 * Listener for one download. Success and progress receive the DownloadInfo, errors receive only a
 * code string, and onDismiss takes no arguments.
 */
package com.iflytek.readassistant.download.callback;

import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 下载回调
 *
 */
public interface DownloadCallback {

    /**
     * 下载成功回调
     */
    void onSuccess(DownloadInfo downloadInfo);

    /**
     * 下载进度更新回调
     */
    void onProgress(DownloadInfo downloadInfo);

    /**
     * 下载失败回调
     */
    void onError(String errorCode);

    void onDismiss();
}
