package com.iflytek.readassistant.biz.broadcast.listener;

import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 监听合成引擎资源状态
 *
 */
public interface ResourceCallback {

    // 等待下载，从队列中等待
    void onWaitingDownload(SpeakerInfo resource);
    // 下载中
    void onDownloading(SpeakerInfo resource, DownloadInfo downloadTask);
    // 下载出错
    void onDownloadError(SpeakerInfo resource, String errorCode, String description);
    // 资源下载安装完毕
    void onUsable(final SpeakerInfo resource);

    // 下载暂停
    void onDownloadPaused(SpeakerInfo resource, DownloadInfo downloadTask);

    // 下载任务被移除
    void onRemoved(SpeakerInfo resource);

    // 下载完成
    void onDownloadFinished(SpeakerInfo resource, DownloadInfo downloadTask);

    // 下载任务被停止
    void onStopped(SpeakerInfo resource);

    // 正在使用
    void onUsing(final SpeakerInfo resource, DownloadInfo downloadTask);

    /**
     * 引擎安装中
     */
    void onInstalling(SpeakerInfo resource, DownloadInfo downloadTask);

    /**
     * 引擎安装完成
     */
    void onInstallFinished(SpeakerInfo resource, DownloadInfo downloadTask);

    /**
     * 引擎安装失败
     */
    void onInstallFailed(SpeakerInfo resource, DownloadInfo downloadTask);
}
