/*
 * Process-wide entry point that keeps one install helper per speaker id, creating it on first use
 * and pointing it at a shared dispatcher that rebroadcasts state changes on the event bus. Callers
 * start an install or read download progress by SpeakerInfo; the helper map is a plain HashMap
 * with no locking.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.readassistant.biz.broadcast.listener.ResourceCallback;
import com.iflytek.readassistant.route.content.SpeakerInfo;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;

/**
 * @Description: 离线语音资源安装管理类
 */
public class OfflineResInstallManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built manager.
     */
    private static volatile OfflineResInstallManager instance;

    /**
     * 每个资源安装的辅助类
     */
    private HashMap<String, OfflineResItemInstallHelper> helpers = new HashMap<String, OfflineResItemInstallHelper>();

    //资源状态变化的回调分发
    private ResourceCallback dispatcher = new InstallStateDispatcher(this);


    private OfflineResInstallManager() {

    }

    public static OfflineResInstallManager getInstance() {
        if (instance == null) {
            synchronized (OfflineResInstallManager.class) {
                if (instance == null) {
                    instance = new OfflineResInstallManager();
                }
            }
        }
        return instance;
    }

    /**
     * 安装特定资源
     * @param speakerInfo
     */
    public final void installResource(SpeakerInfo speakerInfo){
        if (speakerInfo == null){
            Logger.debug("OfflineResInstallManager","installResource()| param is null");
            // A null request is still reported, with a null speaker and code -3, so bus listeners
            // see the failure.
            dispatcher.onDownloadError(null, "-3", "param is null");
            return;
        }
        String speakerId = speakerInfo.getSpeakerId();
        OfflineResItemInstallHelper helper = helpers.get(speakerId);
        if (helper == null){
            helper = new OfflineResItemInstallHelper();
            helpers.put(speakerId, helper);
        }
        //设置回调
        helper.setListener(dispatcher);
        helper.install(speakerInfo);
    }

    /**
     * 获取资源下载信息
     * @param speakerInfo
     * @return
     */
    public final DownloadInfo getDownloadInfo(SpeakerInfo speakerInfo){
        // Gives null for a null speaker or for one never passed to installResource.
        OfflineResItemInstallHelper helper = speakerInfo == null ? null : helpers.get(speakerInfo.getSpeakerId());
        return helper == null?null:helper.getDownloadInfo();
    }
}
