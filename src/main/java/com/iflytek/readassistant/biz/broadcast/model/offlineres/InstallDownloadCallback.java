/*
 * Turns one helper's unzip outcome into ResourceCallback events and clears that helper's
 * installing flag; the notify tasks that UnzipTask posts through the main handler call it.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.ys.core.callback.TaskCallback;
import com.iflytek.ys.core.task.TaskListener;

/**
 * 解压结果的回调
 */
final class InstallDownloadCallback extends TaskCallback implements TaskListener {

    final OfflineResItemInstallHelper helper;

    InstallDownloadCallback(OfflineResItemInstallHelper helper) {
        this.helper = helper;
    }

    /**
     * Unzip success ends the install: the speaker is reported usable and installing is cleared.
     */
    @Override
    public final void onSuccess(Object obj) {
        if (helper.listener != null) {
            helper.listener.onUsable(helper.resource);
        }
        helper.installing = false;
    }

    /**
     * Failure is reported as a download error for the helper's resource and clears installing, so
     * the next install call is not ignored.
     */
    @Override
    public final void onError(String errorCode, String errorDesc) {
        if (helper.listener != null) {
            helper.listener.onDownloadError(helper.resource, errorCode, errorDesc);
        }
        helper.installing = false;

    }
}
