/*
 * Connects the offline-voice route to this module. On creation it starts the shared
 * common-resource install if the network is up, and on request it opens the offline voice list
 * screen.
 */
package com.iflytek.readassistant.biz.offline;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.offline.resinstall.OfflineInstallerImpl;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.route.offlinevoice.OfflineVoiceHandler;
import com.iflytek.ys.core.util.system.NetworkUtils;

public class OfflineResModuleImpl implements OfflineVoiceHandler {
    @Override
    public void handleCreate() {
        // 网络可用时，下载并安装离线通用资源
        if(NetworkUtils.isNetworkAvailable()){
            // Each call builds a new OfflineInstallerImpl, but it delegates to the singleton
            // OfflineResourceInstallManager. A repeat call while a run is in progress is therefore
            // dropped by the helper's installing flag.
            new OfflineInstallerImpl().installCommonRes();
        }
    }

    @Override
    public void startOfflineVoiceListActivity(Context context) {
        AndroidUtil.gotoActivity(context, OfflineVoiceListActivity.class, null);
    }

    /**
     * Returns null, so callers must cope with having no view.
     */
    public View createOfflineSpeakerChooseView(Context context) {
        return null;
    }
}
