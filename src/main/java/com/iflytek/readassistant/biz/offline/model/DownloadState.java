/*
 * Plain holder that OfflineResourceInstallManager.queryDownloadingState fills to report one
 * speaker's combined install progress.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 说明：发音人下载状态信息类
 */
public final class DownloadState {
    /**
     * The manager sets this true while the shared common resource is still downloading, and false
     * once only the speaker phase remains.
     */
    private boolean running; // 全局资源下载任务是否正在执行
    /**
     * Fraction of the whole install, with the common and speaker phases blended by the manager.
     */
    private double progress; // 发音人资源下载进度
    private DownloadInfo downloadInfo; // 对应的下载对象

    public final void setRunning(boolean running) {
        this.running = running;
    }

    public final double getProgress() {
        return progress;
    }

    public final void setProgress(double progress) {
        this.progress = progress;
    }

    public final DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public final void setDownloadInfo(DownloadInfo downloadInfo) {
        this.downloadInfo = downloadInfo;
    }
}
