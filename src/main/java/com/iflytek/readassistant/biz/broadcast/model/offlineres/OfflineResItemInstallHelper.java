/*
 * Drives the install of one offline speaker resource in three stages: fetch the download URL with
 * a server request when none is known, start the download, then unzip the finished archive on a
 * worker thread. Progress arrives as download-bus events in onEventMainThread, which filters them
 * by URL and maps each status onto the ResourceCallback. ResourceUrlCallback and
 * InstallDownloadCallback write back into the package-private fields, and the installing flag, set
 * at the start and cleared when a run stops, fails or finishes, makes install ignore repeat calls
 * meanwhile.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.listener.ResourceCallback;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.request.DownResRequest;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.thread.TaskExecutors;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

import java.util.List;

/**
 * @Description:离线语音资源安装辅助类
 */
public final class OfflineResItemInstallHelper {

    /**
     * 标记安装状态
     */
    boolean installing = false;

    //当前资源
    SpeakerInfo resource;

    /**
     * 资源地址
     */
    String resourceUrl;
    /**
     * 状态回调，用于回调资源状态给上层模块
     */
    ResourceCallback listener;

    /**
     * 最近一次下载事件中的下载信息
     */
    private DownloadInfo downloadInfo;

    /**
     * 网络请求的回调
     */
    private ResultCallback<XmlDocument> responseCallback = new ResourceUrlCallback(this);
    /**
     * One token made at construction and handed to each unzip task; the token class holds no data.
     */
    private InstallCallbackToken unzipCallback;

    /**
     * 构造函数
     */
    OfflineResItemInstallHelper() {
        // Routes download-bus events to onEventMainThread; every helper receives every download's
        // events and filters them by URL there.
        EventBusManager.register(this, EventBusKeys.DOWNLOAD_BUS);
        unzipCallback = new InstallCallbackToken();
    }

    /**
     * 设置监听回调
     * @param listener
     */

    public final void setListener(ResourceCallback listener) {
        this.listener = listener;
    }

    /**
     * 启动下载
     *
     * @param speakerInfo
     */
    final void install(final SpeakerInfo speakerInfo) {
        //如果有任务在安装，直接返回
        if (installing) {
            // A second call during an active run is dropped along with its speaker, so resource
            // stays the one from the first call.
            Logger.debug("OfflineResItemInstallHelper", "installResource()| is running");
            return;
        }
        resource = speakerInfo;
        installing = true;
        // With no URL yet, ResourceUrlCallback later calls download(); once a URL is cached, later
        // installs skip the request.
        if (StringUtils.isEmpty(resourceUrl)) {
            if (listener != null) {
                listener.onWaitingDownload(speakerInfo);
            }
            //获取下载资源地址
            DownResRequest request = new DownResRequest();
            request.setCallback(responseCallback);
            request.requestResource(36);
        } else {
            download();
        }
    }

    /**
     * 获取资源downloadinfo，提供给上层模块使用
     *
     * @return
     */
    public final DownloadInfo getDownloadInfo() {
        // No URL means nothing to look up; otherwise the latest event's info is preferred over a
        // fresh query to the download controller.
        if (StringUtils.isEmpty(resourceUrl)) {
            return null;
        } else if (downloadInfo != null) {
            return downloadInfo;
        } else {
            return DownloadController.getInstance(ReadAssistantApp.getAppContext()).queryTask(resourceUrl);
        }
    }


    /**
     * 用于接收下载状态回调
     *
     * @param event
     */
    public final void onEventMainThread(final DownloadEvent event) {
        DownloadStatus status = event.getStatus();
        DownloadInfo info = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()|" + " downloadStatus = " + status + " errorCode = " + errorCode);
        if (status == null || info == null) {
            Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()| event not legal");
            return;
        }
        //首先判断是否本模块发出的资源下载请求
        if (StringUtils.isEmpty(resourceUrl)) {
            Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()| download url is null");
            return;
        }
        //过滤下载事件
        if (!resourceUrl.equals(info.getUrl())) {
            Logger.debug("OfflineResItemInstallHelper", "onEventMainThread()| download event not for this offline res");
            return;
        }
        // Stored only after the URL check, so getDownloadInfo returns this helper's own progress.
        this.downloadInfo = info;
        SpeakerInfo res = OfflineResItemInstallHelper.this.resource;
        switch (status) {
            // The four in-progress statuses all map to onDownloading and leave installing set.
            case waiting:
                if (listener != null) {
                    listener.onDownloading(res, info);
                }
                break;
            case pending:
                if (listener != null) {
                    listener.onDownloading(res, info);
                }
                break;
            case started:
                if (listener != null) {
                    listener.onDownloading(res, info);
                }
                break;
            case running:
                if (listener != null) {
                    listener.onDownloading(res, info);
                }
                break;
            case stopped:
                if (listener != null) {
                    listener.onStopped(res);
                }
                installing = false;
                break;
            case removed:
                if (listener != null) {
                    listener.onRemoved(res);
                }
                installing = false;
                break;
            // installing stays set here until the unzip callback clears it.
            case success:
                if (listener != null) {
                    listener.onDownloadFinished(res, info);
                }
                unzip(info.getFilePath());
                break;
            case error:
                // Code 907 is handled exactly like success and 901 resumes the same URL with
                // installing still set; any other code ends the run with a download error.
                if ("907".equals(errorCode)) {
                    if (listener != null) {
                        listener.onDownloadFinished(res, info);
                    }
                    unzip(info.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController.getInstance(ReadAssistantApp.getAppContext()).resumeDownload(info.getUrl());
                } else {
                    if (listener != null) {
                        listener.onDownloadError(res, errorCode, "下载出错");
                    }
                    installing = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 下载资源
     */
    final void download() {
        SpeakerInfo res = resource;
        if (listener != null) {
            listener.onWaitingDownload(res);
        }

        // The title uses the speaker's nickname, so resource must already be set, as install does;
        // download() itself leaves installing unchanged.
        DownloadInfo downloadInfo = DownloadInfo.create().setUrl(resourceUrl)
                .setTitle("离线语音资源_" + res.getNickName()).setType(0);
        DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);
    }

    /**
     * 解压资源文件
     * @param zipPath 压缩包路径
     */
    private void unzip(String zipPath) {
        InstallCallbackToken callback = unzipCallback;
        // A new callback per unzip, bound to this helper, so the outcome updates this helper's
        // listener and installing flag.
        InstallDownloadCallback downloadCallback = new InstallDownloadCallback(OfflineResItemInstallHelper.this);
        TaskExecutors.executor.execute(new UnzipTask(callback, zipPath, downloadCallback));
    }

    /**
     * 获取节点文本
     *
     * @param parent   父节点
     * @param relaPath 相对于父节点的路径
     * @return
     */
    static String getElementText(XmlElement parent, String relaPath) {
        // 判断参数合法性
        if (parent == null || StringUtils.isEmpty(relaPath)) {
            return null;
        }

        // Only the first matching child's text is used; no match, a null first element or bad
        // arguments give null.
        List<XmlElement> elements = parent.getSubElements(relaPath);
        if (!CollectionUtils.isEmpty(elements)) {
            final XmlElement e = elements.get(0);
            if (e != null) {
                return e.getText();
            }
        }
        return null;
    }
}
