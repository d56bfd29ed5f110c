package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 说明：离线资源安装管理器接口类
 */
public interface OfflineInstaller extends RequestModel {

    /**
     * 下载并解压安装离线合成和发音人资源
     */
    public void install(SpeakerInfo speakerInfo);

    /**
     * 获取合成及发音人资源下载进度
     */
    public DownloadState getDownloadingState(SpeakerInfo speakerInfo);
}
