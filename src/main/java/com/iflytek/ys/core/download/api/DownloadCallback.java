package com.iflytek.ys.core.download.api;

/**
 * Progress of a {@link DownloadTask}. Called on the task's thread.
 */
public interface DownloadCallback {
    void onStart(long totalBytes, String mimeType, String filename, String eTag, DownloadTask task);

    void onProgress(long currentBytes, int progress, DownloadTask task);

    void onFinish(String filename, DownloadTask task);

    void onError(String code, String message, DownloadTask task);
}
