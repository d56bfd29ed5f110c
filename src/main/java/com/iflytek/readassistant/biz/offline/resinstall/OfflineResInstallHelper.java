/*
 * Installs an offline speaker resource in three stages: fetch the download address, download the
 * zip through DownloadController, then unzip and copy it on a background executor. install starts
 * the chain and guards it with the installing flag. ResUrlCallback fills downloadUrl and calls
 * startDownload. Progress comes back as DownloadEvent posts on the event bus, and
 * onEventMainThread passes a finished file to unzipResource. The callbacks read and reset the
 * package-visible fields; every failure, stop, removal or unzip result clears installing.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.offline.listener.SpeakerActionListener;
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

public final class OfflineResInstallHelper {

    /**
     * One instance serves every address request and writes its result back into this helper.
     */
    private ResultCallback<XmlDocument> downloadCallback = new ResUrlCallback(this);

    SpeakerInfo currentRes;
    /**
     * Only ResUrlCallback assigns this, and this class never clears it. After it is set, later
     * install calls go straight to startDownload with the same URL.
     */
    String downloadUrl;
    SpeakerActionListener listener;
    /**
     * True from install until the attempt ends. While it is true, install only logs and returns.
     */
    boolean installing = false;
    /**
     * The last DownloadInfo seen in a matching event. getDownloadInfo prefers it over asking the
     * controller.
     */
    private DownloadInfo downloadInfo;
    private InstallContext installState;

    public final void setListener(SpeakerActionListener listener) {
        this.listener = listener;
    }

    /**
     * When downloadUrl is empty, it notifies onInstall and requests the address asynchronously,
     * and ResUrlCallback continues later. When a URL is already known, the download starts at
     * once.
     */
    final void install(SpeakerInfo speakerInfo) {
        if (installing) {
            Logger.info("OfflineSpeakerResInstallHelper", "installResource()| is running");
        } else {
            currentRes = speakerInfo;
            installing = true;
            if (StringUtils.isEmpty(downloadUrl)) {
                if (listener != null) {
                    listener.onInstall(speakerInfo);
                }
                DownResRequest request = new DownResRequest();
                request.setCallback(downloadCallback);
                request.requestResource(36);
            } else {
                startDownload();
            }
        }
    }

    /**
     * Needs currentRes and downloadUrl to be set. The DownloadInfo built here is not stored in the
     * field, which is filled only from events.
     */
    final void startDownload() {
        SpeakerInfo speakerInfo = currentRes;
        if (listener != null) {
            listener.onSelect(speakerInfo);
        }
        final DownloadInfo downloadInfo = DownloadInfo.create().setUrl(downloadUrl).setTitle("\u79bb\u7ebf\u8bed\u97f3\u8d44\u6e90_" + speakerInfo.getDisplayName()).setType(0)
                .setVisibility(0);

        DownloadController dc = DownloadController.getInstance(ReadAssistantApp.getAppContext());
        dc.startDownload(downloadInfo);
    }

    /**
     * The result reaches InstallResultCallback on the main thread through the tasks that
     * ResUnzipTask posts.
     */
    private void unzipResource(String zipPath) {
        InstallContext installState = this.installState;
        InstallResultCallback callback = new InstallResultCallback(this);
        ResUnzipTask unzipTask = new ResUnzipTask(installState, zipPath, callback);
        TaskExecutors.EXECUTOR.execute(unzipTask);
    }

    /**
     * Returns null until an address is known. After that it returns the cached event info, or else
     * whatever the controller has recorded for the URL.
     */
    public final DownloadInfo getDownloadInfo() {
        if (StringUtils.isEmpty(downloadUrl)) {
            return null;
        }
        DownloadInfo downloadInfo = this.downloadInfo;
        if (downloadInfo != null) {
            return downloadInfo;
        }
        DownloadController dc = DownloadController.getInstance(ReadAssistantApp.getAppContext());
        return dc.queryTask(downloadUrl);
    }

    /**
     * Drops events that lack a status or info, events that arrive before an address is known, and
     * events whose URL differs from downloadUrl.
     */
    public final void onEventMainThread(DownloadEvent event) {
        DownloadStatus status = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        Logger.info("OfflineSpeakerResInstallHelper", "onEventMainThread()| downloadStatus = " + status + " errorCode = " + errorCode);
        if (status == null || downloadInfo == null) {
            Logger.info("OfflineSpeakerResInstallHelper", "onEventMainThread()| event not legal");
            return;
        }
        if (StringUtils.isEmpty(downloadUrl)) {
            Logger.info("OfflineSpeakerResInstallHelper", "onEventMainThread()| download url is null");
            return;
        }
        if (!downloadUrl.equals(downloadInfo.getUrl())) {
            Logger.info("OfflineSpeakerResInstallHelper", "onEventMainThread()| download event not for this offline res");
            return;
        }
        this.downloadInfo = downloadInfo;
        SpeakerInfo speakerInfo = currentRes;
        // Each status triggers one listener call. Success and error 907 pass the file to
        // unzipResource, and error, removed and stopped otherwise end the attempt.
        switch (status) {
            case waiting:
                if (listener != null) {
                    listener.onTaskStart(speakerInfo, downloadInfo);
                }
                break;

            case started:
                if (listener != null) {
                    listener.onTaskResume(speakerInfo, downloadInfo);
                }
                break;

            case error:
                if ("907".equals(errorCode)) {
                    if (listener != null) {
                        listener.onTaskDelete(speakerInfo, downloadInfo);
                    }
                    unzipResource(downloadInfo.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController dc = DownloadController.getInstance(ReadAssistantApp.getAppContext());
                    dc.resumeDownload(downloadInfo.getUrl());
                } else {
                    if (listener != null) {
                        listener.onTaskError(speakerInfo, errorCode, "\u4e0b\u8f7d\u51fa\u9519");
                    }
                    installing = false;
                }
                break;

            case pending:
                if (listener != null) {
                    listener.onTaskPause(speakerInfo, downloadInfo);
                }
                break;
            case success:
                if (listener != null) {
                    listener.onTaskDelete(speakerInfo, downloadInfo);
                }
                unzipResource(downloadInfo.getFilePath());
                break;
            case removed:
                if (listener != null) {
                    listener.onTaskDone(speakerInfo, downloadInfo);
                }
                installing = false;
                break;
            case running:
                if (listener != null) {
                    listener.onTaskRemove(speakerInfo, downloadInfo);
                }
                break;
            case stopped:
                if (listener != null) {
                    listener.onTaskStop(speakerInfo, downloadInfo);
                }
                installing = false;
                break;
        }

    }

    /**
     * Returns the text of the first child with that name. Returns null for a null parent, an empty
     * name, no matching child or a null first child.
     */
    static String getChildText(XmlElement parenetElement, String childName) {
        if (parenetElement == null || StringUtils.isEmpty(childName)) {return null;}
        List<XmlElement> list = parenetElement.getSubElements(childName);
        if (!CollectionUtils.isEmpty(list)) {
            XmlElement xe = list.get(0);
            if (xe != null) {return xe.getText();}
        }
        return null;
    }

    OfflineResInstallHelper() {
        // Registering here is what lets onEventMainThread receive DownloadEvent posts.
        EventBusManager.register(this, EventBusKeys.DOWNLOAD);
        installState = new InstallContext();
    }


}
