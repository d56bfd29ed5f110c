/*
 * Turns callbacks from each speaker's OfflineResInstallHelper into events on the OFFLINE EventBus.
 * Install, uninstall, select and the start, pause and resume task callbacks are dropped while the
 * speaker is still in the manager's pendingSpeakers map. The remaining task callbacks,
 * onDownloaded and onTaskError are always posted. Each task callback maps to a fixed
 * InstallTaskEvent type: start to WAITING, pause to PENDING, resume to STARTED, remove to RUNNING,
 * stop to STOPPED, done to REMOVED and delete to SUCCESS.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.biz.offline.event.ErrorEvent;
import com.iflytek.readassistant.biz.offline.event.InstallTaskEvent;
import com.iflytek.readassistant.biz.offline.event.OfflineEventType;
import com.iflytek.readassistant.biz.offline.event.ResourceEvent;
import com.iflytek.readassistant.biz.offline.listener.SpeakerActionListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 说明：发音人资源包监听类
 */
final class SpeakerEventForwarder implements SpeakerActionListener { // 监听下载发音人事件

    /**
     * Used only to read its pendingSpeakers map.
     */
    final OfflineResourceInstallManager manager;

    SpeakerEventForwarder(OfflineResourceInstallManager offlineResourceInstallManager) {
        manager = offlineResourceInstallManager;
    }

    @Override
    public final void onTaskError(SpeakerInfo speakerInfo, String statusType, String msg) { // 错误状态
        // statusType is passed on as the error code, and errors are posted even for queued
        // speakers.
        ErrorEvent errorEvent = new ErrorEvent(speakerInfo, OfflineEventType.ERROR);
        errorEvent.setError(statusType, msg);
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(errorEvent);
    }

    @Override
    public final void onInstall(SpeakerInfo speakerInfo) {
        // 发音人在等待队列中时不发布
        if (manager.pendingSpeakers.get(speakerInfo.getSpeakerId()) != null) {
            return;
        }
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new ResourceEvent(speakerInfo, OfflineEventType.INSTALL));
    }

    @Override
    public final void onUninstall(SpeakerInfo speakerInfo) {
        // 发音人在等待队列中时不发布
        if (manager.pendingSpeakers.get(speakerInfo.getSpeakerId()) != null) {
            return;
        }
        OfflineResourceInstallManager.postEngineStatusEvent(speakerInfo);
    }

    @Override
    public final void onSelect(SpeakerInfo speakerInfo) {
        // 发音人在等待队列中时不发布
        if (manager.pendingSpeakers.get(speakerInfo.getSpeakerId()) != null) {
            return;
        }
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new ResourceEvent(speakerInfo, OfflineEventType.SELECT));
    }

    @Override
    public final void onTaskStart(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发音人在等待队列中时不发布
        if (manager.pendingSpeakers.get(downloadInfo.getSpeakerId()) != null) {
            return;
        }
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.WAITING));
    }

    @Override
    public final void onTaskPause(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发音人在等待队列中时不发布
        if (manager.pendingSpeakers.get(downloadInfo.getSpeakerId()) != null) {
            return;
        }
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.PENDING));
    }

    @Override
    public final void onTaskResume(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发音人在等待队列中时不发布
        if (manager.pendingSpeakers.get(downloadInfo.getSpeakerId()) != null) {
            return;
        }
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.STARTED));
    }

    /**
     * This and the following task callbacks skip the pending check, so queued speakers still
     * receive these later stages.
     */
    @Override
    public final void onTaskRemove(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发布运行中的下载事件
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.RUNNING));
    }

    @Override
    public final void onTaskStop(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发布停止的下载事件
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.STOPPED));
    }

    @Override
    public final void onTaskDone(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发布移除的下载事件
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.REMOVED));
    }

    @Override
    public final void onTaskDelete(SpeakerInfo downloadInfo, DownloadInfo ownerInfo) {
        // 发布下载成功的事件
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new InstallTaskEvent(downloadInfo, ownerInfo, OfflineEventType.SUCCESS));
    }

    @Override
    public final void onDownloaded(SpeakerInfo speakerInfo) {
        // Posted as a ResourceEvent rather than a task event, whether or not the speaker is
        // queued.
        EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                new ResourceEvent(speakerInfo, OfflineEventType.DOWNLOADED));
    }
}
