/*
 * Converts each ResourceCallback state change into one event posted on the broadcast event bus, so
 * any subscriber can follow an offline speaker's install without holding a callback. Changes that
 * carry only a speaker become a ResourceEvent, those that carry download progress become a
 * DownloadEvent, and download errors become an ErrorEvent with code and description attached. Each
 * method posts its matching InstallEventType and keeps no state.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.readassistant.biz.broadcast.listener.ResourceCallback;
import com.iflytek.readassistant.biz.broadcast.resource.state.InstallEventType;
import com.iflytek.readassistant.biz.broadcast.event.ErrorEvent;
import com.iflytek.readassistant.biz.broadcast.event.DownloadEvent;
import com.iflytek.readassistant.biz.broadcast.event.ResourceEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

/**
 * 安装过程状态变化的分发
 */
final class InstallStateDispatcher implements ResourceCallback {

    final OfflineResInstallManager manager;

    InstallStateDispatcher(OfflineResInstallManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onDownloadError(SpeakerInfo speakerInfo, String errorCode, String errorDesc) {
        // The speaker can be null here, because OfflineResInstallManager reports a null install
        // request through this method with code -3.
        ErrorEvent event = new ErrorEvent(speakerInfo, InstallEventType.DOWNLOAD_ERROR);
        event.setError(errorCode,errorDesc);
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(event);
    }

    @Override
    public final void onWaitingDownload(SpeakerInfo speakerInfo) {
        // The helper posts this before the URL request and again in download(), so a subscriber
        // can see it twice for one install.
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new ResourceEvent(speakerInfo, InstallEventType.WAITING_DOWNLOAD));
    }

    @Override
    public final void onUsable(SpeakerInfo speakerInfo) {
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new ResourceEvent(speakerInfo, InstallEventType.USABLE));
    }

    @Override
    public final void onRemoved(SpeakerInfo speakerInfo) {
        // Posted when the download task is removed; the helper clears installing at the same
        // point, ending the current attempt.
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new ResourceEvent(speakerInfo, InstallEventType.REMOVED));
    }

    @Override
    public final void onDownloading(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        // The waiting, pending, started and running statuses all arrive here, so the event type
        // alone cannot tell them apart; the DownloadInfo carries the detail.
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.DOWNLOADING));
    }

    @Override
    public final void onDownloadPaused(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.DOWNLOAD_PAUSED));
    }

    @Override
    public final void onDownloadFinished(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        // Posted on a success status, or on error code 907, just before the unzip task is queued.
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.DOWNLOAD_FINISHED));
    }

    @Override
    public final void onUsing(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.USING));
    }

    @Override
    public final void onInstalling(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.INSTALLING));
    }

    @Override
    public final void onInstallFinished(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.INSTALL_FINISHED));
    }

    @Override
    public final void onInstallFailed(SpeakerInfo speakerInfo, DownloadInfo downloadInfo) {
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new DownloadEvent(speakerInfo, downloadInfo, InstallEventType.INSTALL_FAILED));
    }

    @Override
    public final void onStopped(SpeakerInfo speakerInfo) {
        // Posted when the download controller reports the task stopped; the helper also clears
        // installing then.
        EventBusManager.getBus(EventBusKeys.BROADCAST_BUS).post(new ResourceEvent(speakerInfo,InstallEventType.STOPPED));
    }
}
