/*
 * Thin OfflineInstaller front end. Each instance delegates speaker installs, common-resource
 * installs and progress queries to the singleton OfflineResourceInstallManager, so all instances
 * share one queue, one helper and one installing flag.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.readassistant.biz.offline.model.DownloadState;
import com.iflytek.readassistant.route.content.SpeakerInfo;

/**
 * 说明：离线资源安装管理器的实现类
 */
public final class OfflineInstallerImpl implements OfflineInstaller {

    private OfflineResourceInstallManager manager; // 离线资源安装管理器

    public OfflineInstallerImpl() {
        this.manager = OfflineResourceInstallManager.getInstance();
    }

    @Override
    public final void install(SpeakerInfo speakerInfo) {
        manager.installResource(speakerInfo); // 安装离线合成及相关发音人资源
    }

    public final void installCommonRes() {
        manager.installCommonRes(); // 下载并安装离线通用资源
    }

    @Override
    public final DownloadState getDownloadingState(SpeakerInfo speakerInfo) {
        // Can return null: for a null speaker, or when the common resource is not ready and the
        // speaker is not queued.
        return manager.queryDownloadingState(speakerInfo); // 查询当前是否正在下载
    }
}
