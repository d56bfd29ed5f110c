/*
 * Drives the download and extraction of the shared common resource. installCommonRes asks the
 * server for the package URL through DownResRequest, and CommonResCallback stores that URL and
 * starts the download. Because the constructor registers the instance on the DOWNLOAD EventBus,
 * onEventMainThread receives download events, keeps only those for the stored URL and forwards
 * each stage to the listener. Once the file is complete, it extracts it with
 * OfflineCommonResUtils, and EngineInstallCallback handles the result. The package-private fields
 * downloadUrl, installing and listener are shared with those two callbacks.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.offline.listener.OfflineTaskListener;
import com.iflytek.readassistant.biz.offline.util.OfflineCommonResUtils;
import com.iflytek.readassistant.biz.request.DownResRequest;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 说明：通用资源安裝辅助类
 */
public final class OfflineCommonResHelper {

    private static final String TAG = "OfflineCommonResHelper";
    private OfflineCommonResUtils engineInstaller; // 离线包辅助类，用于解压安装离线包
    private ResultCallback<XmlDocument> callback; // 资源地址请求回调
    String downloadUrl; // 下载链接
    private DownloadInfo downloadInfo; // 最近一次下载事件中的下载信息
    /**
     * Set by installCommonRes; cleared on request failure, on stopped or removed downloads, on
     * errors other than 907 and 901, and when extraction ends. While it is true, further
     * installCommonRes calls return at once.
     */
    boolean installing; // 判断是否处于安装状态
    /**
     * Can stay null when installation was started through
     * OfflineResourceInstallManager.installCommonRes with no speaker queued; every use checks for
     * null.
     */
    OfflineTaskListener listener; // 监听下载信息，用于转发到EventBus

    public OfflineCommonResHelper() {
        installing = false;
        callback = new CommonResCallback(this); // 实例化下载资源回调对象
        engineInstaller = new OfflineCommonResUtils(); // 实例化离线包辅助类
        // This registration is what routes DownloadEvents to onEventMainThread.
        EventBusManager.register(this, EventBusKeys.DOWNLOAD);
    }

    /**
     * 设置下载信息监听类
     */
    public final void setListener(OfflineTaskListener listener) {
        this.listener = listener;
    }

    /**
     * 请求服务器返回用户可下载资源地址
     */
    public final void installCommonRes() {
        // Drops overlapping calls, so a second address request is not sent while a request,
        // download or extraction is still running.
        if (installing) {
            Logger.d(TAG, "installCommonRes()| is running");
            return;
        }
        installing = true;
        DownResRequest request = new DownResRequest();
        request.setCallback(callback);
        request.requestResource(44); // 请求离线通用资源的下载地址
    }

    /**
     * 获取之前创建的下载信息对象
     */
    public final DownloadInfo getDownloadInfo() {
        // Returns null until CommonResCallback has stored a URL. After that it prefers the
        // DownloadInfo from the latest matching event, and before any event has arrived it asks
        // DownloadController for the task by URL.
        return StringUtils.isEmpty(downloadUrl) ? null
                : (null != downloadInfo ? downloadInfo
                : DownloadController.getInstance(ReadAssistantApp.getAppContext()).queryTask(downloadUrl));
    }

    /**
     * 监听下载资源事件
     */
    public final void onEventMainThread(DownloadEvent downloadEvent) {
        DownloadStatus downloadStatus = downloadEvent.getStatus(); // 获取当前任务状态
        DownloadInfo downloadInfo = downloadEvent.getDownloadInfo(); // 获取下载对象信息
        String errorCode = downloadEvent.getErrorCode();
        Logger.d(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + " errorCode = " + errorCode);

        // Ignores incomplete events and any event before a URL is known. Events for other URLs
        // arrive on the same bus and are filtered out next.
        if (downloadStatus == null || downloadInfo == null) {
            Logger.d(TAG, "onEventMainThread()| event not legal");
            return;
        }
        if (StringUtils.isEmpty(downloadUrl)) {
            Logger.d(TAG, "onEventMainThread()| download url is null");
            return;
        }
        if (!downloadUrl.equals(downloadInfo.getUrl())) { // 判断下载地址是否为当前下载对象
            Logger.d(TAG, "onEventMainThread()| download event not for this offline res");
            return;
        }
        // Cached so getDownloadInfo, and through it queryDownloadingState, can report byte
        // progress.
        this.downloadInfo = downloadInfo; // 更新下载信息
        switch (downloadStatus) { // 判断当前下载状态
            case waiting: // 准备
                if (listener != null) {
                    listener.install(downloadInfo);
                }
                break;
            case pending: // 待定
                if (listener != null) {
                    listener.cancel(downloadInfo);
                }
                break;
            case started: // 已开始
                if (listener != null) {
                    listener.pause(downloadInfo);
                }
                break;
            case running: // 正在运行
                if (listener != null) {
                    listener.resume(downloadInfo);
                }
                break;
            case stopped: // 已停止
                if (listener != null) {
                    listener.remove(downloadInfo);
                }
                // A stopped download ends the run without extraction, so installing is cleared
                // here.
                installing = false;
                break;
            case removed: // 已移除
                if (listener != null) {
                    listener.stop(downloadInfo);
                }
                installing = false;
                break;
            case success: // 成功
                if (listener != null) {
                    listener.delete(downloadInfo);
                }
                // installing stays true through extraction and is cleared by
                // EngineInstallCallback.
                installOfflineEngine(downloadInfo.getFilePath());
                break;
            case error: // 错误
                if ("907".equals(errorCode)) { // 该错误码按下载成功处理，继续安装
                    if (listener != null) {
                        listener.delete(downloadInfo);
                    }
                    installOfflineEngine(downloadInfo.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController.getInstance(ReadAssistantApp.getAppContext())
                            .resumeDownload(downloadInfo.getUrl());
                } else {
                    if (listener != null) {
                        listener.saveStatus(errorCode, "下载出错");
                    }
                    installing = false;
                }
                break;
            // Other statuses are ignored, but they have already updated the cached downloadInfo.
            default:
                break;
        }
    }

    /**
     * 安装离线包
     */
    private void installOfflineEngine(String filePath) {
        Logger.d(TAG, "installOfflineEngine()| filePath = " + filePath);
        // 解压安装离线包
        engineInstaller.extractAsync(filePath, new EngineInstallCallback(this));
    }
}
