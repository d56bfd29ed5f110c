/*
 * Relays the common-resource download and install stages to every speaker waiting in the manager's
 * pendingSpeakers map, by posting events on the OFFLINE EventBus. OfflineCommonResHelper calls one
 * differently named method per DownloadStatus, and each method posts the InstallTaskEvent type
 * named like that status (waiting to WAITING, pending to PENDING, and so on through success to
 * SUCCESS). The map is read live, so a speaker queued mid-download receives the later events.
 * After the package is extracted, stopAll starts each waiting speaker's own install, while
 * saveStatus reports a failure and empties the queue.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.biz.offline.event.ErrorEvent;
import com.iflytek.readassistant.biz.offline.event.InstallTaskEvent;
import com.iflytek.readassistant.biz.offline.event.OfflineEventType;
import com.iflytek.readassistant.biz.offline.listener.OfflineTaskListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;

import java.util.Map;

/**
 * 说明：将通用资源的下载安装事件转发给等待中的发音人，并推送到EventBus
 */
final class DownloadEventForwarder implements OfflineTaskListener { // 下载信息事件转发

    /**
     * Its pendingSpeakers map is read by every method; each method does nothing when the map is
     * null.
     */
    final OfflineResourceInstallManager manager;

    DownloadEventForwarder(OfflineResourceInstallManager offlineResourceInstallManager) {
        manager = offlineResourceInstallManager;
    }

    @Override
    public final void clearAll() {
        // Called by CommonResCallback when the address reply arrives; it posts an UNINSTALL
        // ResourceEvent per waiting speaker and leaves the map unchanged.
        if (manager.pendingSpeakers != null) {
            for (Map.Entry<String, SpeakerInfo> entry:manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                // instanceof is false only for a null value, so this just skips null entries.
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息发布到EventBus事件中
                    OfflineResourceInstallManager.postEngineStatusEvent(speakerInfo);
                }
            }
        }
    }

    @Override
    public final void install(DownloadInfo downloadInfo) { // 安装准备状态
        // Runs for the helper's waiting status, giving each waiting speaker the same shared
        // DownloadInfo.
        if (manager.pendingSpeakers != null) {
            for (Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.WAITING));
                }
            }
        }
    }

    @Override
    public final void cancel(DownloadInfo downloadInfo) { // 待定状态
        // Runs for the pending download status.
        if (manager.pendingSpeakers != null) {
            for (Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.PENDING));
                }
            }
        }
    }

    @Override
    public final void pause(DownloadInfo downloadInfo) { // 开始状态
        // Runs for the started download status.
        if (manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.STARTED));
                }
            }
        }
    }

    @Override
    public final void resume(DownloadInfo downloadInfo) { // 运行状态
        // Runs for the running download status, which repeats as bytes arrive.
        if (manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.RUNNING));
                }
            }
        }
    }

    @Override
    public final void remove(DownloadInfo downloadInfo) { // 停止状态
        // Runs for the stopped download status; the helper then clears installing but the speakers
        // stay queued.
        if (manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.STOPPED));
                }
            }
        }
    }

    @Override
    public final void stop(DownloadInfo downloadInfo) { // 移除状态
        // Runs for the removed download status; as with stopped, the queue is kept.
        if (manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.REMOVED));
                }
            }
        }
    }

    @Override
    public final void delete(DownloadInfo downloadInfo) { // 成功状态
        // Runs for the success status and for error code 907. The helper extracts the file
        // afterwards, so SUCCESS here means the download finished, not the install.
        if (manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(
                            new InstallTaskEvent(speakerInfo,
                                    downloadInfo, OfflineEventType.SUCCESS));
                }
            }
        }
    }

    @Override
    public final void stopAll() {
        // Called by EngineInstallCallback after extraction succeeds. The map is not cleared, so
        // these speakers still count as pending: SpeakerEventForwarder keeps dropping some of
        // their events, and queryDownloadingState adds its 0.5 offset.
        if (manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 安装等待中的发音人资源
                    manager.installSpeakerEngine(speakerInfo);
                }
            }
        }
    }

    @Override
    public final void saveStatus(String errorCode, String msg) { // 错误状态
        if(manager.pendingSpeakers != null) {
            for(Map.Entry<String, SpeakerInfo> entry : manager.pendingSpeakers.entrySet()) {
                SpeakerInfo speakerInfo = entry.getValue();
                if (speakerInfo instanceof SpeakerInfo) {
                    // 将当前下载信息转发到EventBus事件中
                    ErrorEvent errorEvent = new ErrorEvent(speakerInfo,
                            OfflineEventType.ERROR);
                    errorEvent.setError(errorCode, msg);
                    EventBusManager.getBus(EventBusKeys.OFFLINE).post(errorEvent);
                }
            }
            // Cleared after the loop, so each waiting speaker gets one ERROR event for this
            // failure and a later installResource starts with an empty queue.
            manager.pendingSpeakers.clear();
        }
    }
}
