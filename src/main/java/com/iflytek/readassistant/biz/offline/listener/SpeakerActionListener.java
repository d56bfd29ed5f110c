/*
 * Callbacks for speaker selection and for each stage of a speaker's resource download task, from
 * start through pause, resume, stop, removal and completion, plus install, uninstall and error
 * notices. Most task callbacks take both the SpeakerInfo and its DownloadInfo.
 */
package com.iflytek.readassistant.biz.offline.listener;

import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 发音人行为监听器
 *
 */
public abstract interface SpeakerActionListener {

    /**
     * 选择发音人
     */
    public void onSelect(SpeakerInfo speakInfo);

    /**
     * 任务已完成
     */
    public void onDownloaded(SpeakerInfo speakInfo);

    /**
     * 下载任务开始
     */
    public void onTaskStart(SpeakerInfo speakInfo, DownloadInfo info);

    /**
     * 下载任务停止
     */
    public void onTaskStop(SpeakerInfo speakInfo, DownloadInfo info);

    /**
     * 下载任务暂停
     */
    public void onTaskPause(SpeakerInfo speakInfo,DownloadInfo info);

    /**
     * 下载任务恢复
     */
    public void onTaskResume(SpeakerInfo speakInfo,DownloadInfo info);

    /**
     * 下载任务删除
     */
    public void onTaskDelete(SpeakerInfo speakInfo, DownloadInfo info);

    /**
     * 下载任务完成
     */
    public void onTaskDone(SpeakerInfo speakInfo,DownloadInfo info);

    /**
     * 下载任务移除
     */
    public void onTaskRemove(SpeakerInfo speakInfo,  DownloadInfo downloadInfo);

    /**
     * Unlike the task callbacks, this install notice gets only the speaker and no DownloadInfo.
     */
    public void onInstall(SpeakerInfo speakInfo);

    /**
     * This also gets only the speaker, with no task information.
     */
    public void onUninstall(SpeakerInfo speakInfo);

    /**
     * 下载任务出错
     */
    public void onTaskError(SpeakerInfo speakInfo,String errorCode, String errorDesc);

}
