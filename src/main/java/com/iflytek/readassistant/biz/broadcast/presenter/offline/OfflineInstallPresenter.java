/*
 * Links the offline voice screen to OfflineResInstallManager. installResource2 records the speaker
 * in pendingInstalls and asks the manager to install it. Events posted on the OFFLINE_RESOURCE bus
 * arrive in onEventMainThread, which maps each InstallEventType action to view updates and toasts.
 * The constructor registers for events and destroy unregisters, so an instance keeps receiving
 * events until destroy. The view may be absent, so each view call has a null check, while toasts
 * still show.
 */
package com.iflytek.readassistant.biz.broadcast.presenter.offline;

import com.iflytek.readassistant.biz.broadcast.event.ErrorEvent;
import com.iflytek.readassistant.biz.broadcast.event.ResourceEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.offlineres.OfflineResInstallManager;
import com.iflytek.readassistant.biz.broadcast.resource.state.InstallEventType;
import com.iflytek.readassistant.biz.broadcast.ui.offline.OfflineVoiceView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseViewPresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * presenter for离线语音安装相关界面
 *
 */
public final class OfflineInstallPresenter extends BaseViewPresenter<OfflineVoiceView> {
    // data model of离线语音安装逻辑
    private OfflineResInstallManager model;

    /**
     * Keyed by speaker id. On INSTALL_FINISHED a speaker is saved only when its entry is true; a
     * missing entry counts as not pending.
     */
    private HashMap<String, Boolean> pendingInstalls = new HashMap<String, Boolean>();

    /**
     * 构造方法
     */
    public OfflineInstallPresenter() {
        this.model = OfflineResInstallManager.getInstance();
        // 注册事件总线
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.OFFLINE_RESOURCE);
    }

    public final void installResource2(SpeakerInfo speakerInfto) {
        // A null speaker is only logged; nothing is recorded or installed.
        if (null == speakerInfto) {
            Logger.d("OfflineResInstallPresenter", "installResource()| param is null");
        } else {
            // Records the id with false before the install starts; a repeat call for the same id
            // overwrites the entry.
            pendingInstalls.put(speakerInfto.getSpeakerId(), false);
            this.model.installResource(speakerInfto);
        }
    }

    /**
     * Delegates to the shared manager, so the result reflects whatever task it tracks for this
     * resource.
     */
    public final DownloadInfo getDownloadTask(SpeakerInfo resource) {
        return this.model.getDownloadInfo(resource);
    }

    /**
     * 处理安装相关事件
     *
     * @param event event
     */
    public final void onEventMainThread(ResourceEvent event) {
        // speakerInfo is only used by the INSTALL_FINISHED and INSTALL_FAILED cases.
        SpeakerInfo speakerInfo = event.getResource();
        switch (event.getAction()) {
            case InstallEventType.FETCHING_URL:
                if (null != this.mView) {
                    this.mView.showLoading("正在获取资源地址");
                }
                break;
            case InstallEventType.DOWNLOADING:// 下载中
                if (null != this.mView) {
                    this.mView.onInstallStart();
                }
                break;
            case InstallEventType.DOWNLOAD_ERROR: // 下载错误
                if (null != this.mView) {
                    // DOWNLOAD_ERROR and STOPPED make the same view call, but only STOPPED shows a
                    // toast.
                    this.mView.onSingleInstallFailed();
                }
                break;
            case InstallEventType.DOWNLOAD_REMOVED: // 下载移除
                if (null != this.mView) {
                    // DOWNLOAD_REMOVED and TASK_DELETED both report a deletion to the view; only
                    // TASK_DELETED shows a toast.
                    this.mView.onDeleteSuccess();
                }
                break;
            case InstallEventType.DOWNLOAD_FINISHED: // 下载成功
                if (null != this.mView) {
                    this.mView.onSingleInstallSuccess();
                }
                break;
            case InstallEventType.TASK_DELETED: // 删除下载任务
                if (null != this.mView) {
                    this.mView.onDeleteSuccess();
                }
                showToast("离线资源下载任务已移除");
                break;
            case InstallEventType.STOPPED: // 下载中断
                if (null != this.mView) {
                    this.mView.onSingleInstallFailed();
                }
                showToast("离线资源下载任务已停止");
                break;
            case InstallEventType.WAITING: // 下载等待中
                if (null != this.mView) {
                    this.mView.onInstallStart();
                }
                break;
            case InstallEventType.INSTALLING: // 安装中
                if (null != this.mView) {
                    this.mView.onInstallStart();   // 刷新按钮状态
                }
                if (null != this.mView) {
                    // The button refresh and the loading dialog are separate guarded calls, so a
                    // missing view skips both.
                    this.mView.showLoading("正在安装...");
                }
                break;
            case InstallEventType.INSTALL_FINISHED: // 安装完成
                // get returns null when no entry exists, so the null check guards the unboxing.
                // With an entry of true the speaker is saved; with false or no entry it is not.
                Boolean pending = pendingInstalls.get(speakerInfo.getSpeakerId());
                if (null != pending && pending) {
                    SpeakerManager.saveSpeaker(speakerInfo);
                }
                if (null != this.mView) {
                    this.mView.onInstallSuccess();
                    // Closes the loading shown by the FETCHING_URL or INSTALLING cases.
                    this.mView.hideLoading();
                }
                showToast("引擎安装成功");
                break;
            case InstallEventType.INSTALL_FAILED: // 安装失败
                // Only an ErrorEvent gets the failure toast and view update; a plain ResourceEvent
                // with this action is only logged.
                if (event instanceof ErrorEvent) {
                    ErrorEvent errorEvent = (ErrorEvent) event;
                    String errorCode = errorEvent.getErrorCode();
                    String errorDesc = errorEvent.getErrorDesc();
                    Logger.d("OfflineResInstallPresenter",
                            "onError()| speakerInfo= " + speakerInfo + " errorCode= " + errorCode
                                    + " errorDesc= " + errorDesc);
                    showToast("引擎安装失败，请稍后重试");
                    if (null != this.mView) {
                        this.mView.onInstallFailed();
                    }
                } else {
                    Logger.d("OfflineResInstallPresenter",
                            "onEventMainThread()| event not right");
                }
                break;
            // Any other action is ignored.
            default:
                break;
        }
    }

    @Override
    public final void destroy() {
        // The base class is torn down first, then the event bus registration from the constructor
        // is removed.
        super.destroy();
        EventBusManager.unregisterIfRegistered(this, EventBusKeys.OFFLINE_RESOURCE);
    }

}
