package com.iflytek.ys.core.download.api;

import com.iflytek.ys.core.thread.task.Task;

/**
 * Downloads one url to a file and reports through its {@link DownloadCallback}.
 */
public interface DownloadTask extends Task {
    long getId();

    int getType();

    void setCallback(DownloadCallback callback);

    /**
     * Starts the download in the background.
     *
     * @param url           address of the file
     * @param filePath      target file, or empty to name it after the url inside specifiedPath
     * @param specifiedPath folder of the target file when filePath is empty
     * @param cover         whether an existing file is replaced instead of resumed
     * @param eTag          tag of the partial file from an earlier attempt, or null
     */
    void start(String url, String filePath, String specifiedPath, boolean cover, String eTag);
}
