/*
 * Carries one download task's info and status, both fixed at construction, plus an error string
 * that can be set later; toString prints all three.
 */
package com.iflytek.readassistant.dependency.download.event;

import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;

/**
 * 下载任务状态变化事件
 */
public class DownloadEvent {
    private final DownloadInfo info;
    private final DownloadStatus status;
    private String errorMessage;

    public DownloadEvent(DownloadInfo info, DownloadStatus status) {
        this.info = info;
        this.status = status;
    }

    public DownloadStatus getStatus() {
        return status;
    }

    public DownloadInfo getInfo() {
        return info;
    }

    /**
     * Returns the same object as getInfo.
     */
    public DownloadInfo getDownloadInfo() {
        return info;
    }

    /**
     * 失败时的错误信息（错误码），其它状态为null
     */
    public String getErrorCode() {
        // Returns whatever setErrorMessage stored, or null if it was never called.
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "DownloadEvent{status=" + status + ", info=" + info + ", error=" + errorMessage + '}';
    }
}
