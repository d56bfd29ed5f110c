/*
 * Gets the unzip result on the main thread and passes it to the owning helper's listener. It then
 * clears the helper's installing flag so that a later install call is accepted.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.ys.core.callback.TaskCallback;

final class InstallResultCallback extends TaskCallback {
    @Override
    public final void onSuccess(Object result) {
        if (owner.listener != null) {
            owner.listener.onDownloaded(owner.currentRes);
        }
        // Cleared even when no listener is set.
        owner.installing = false;
    }

    @Override
    public final void onFailure(String errCode, String errMsg) {
        if (owner.listener != null) {
            owner.listener.onTaskError(owner.currentRes, errCode, errMsg);
        }
        owner.installing = false;
    }

    final OfflineResInstallHelper owner;
    InstallResultCallback(final OfflineResInstallHelper offlineResInstallHelper) {
        owner = offlineResInstallHelper;
    }
}
