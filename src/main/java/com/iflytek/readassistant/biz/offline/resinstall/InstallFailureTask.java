/*
 * Runs on the main handler after the unzip task gives up. It reports the stored error code and a
 * fixed message to the callback, and does nothing when the callback is null.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.ys.core.callback.TaskCallback;

final class InstallFailureTask implements Runnable {
    final InstallContext installState;
    final TaskCallback callback;
    final String errorCode;
    InstallFailureTask(InstallContext installContext, TaskCallback taskResultCallback, String errorCode) {
        installState = installContext;
        this.callback = taskResultCallback;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onFailure(errorCode, "\u5b89\u88c5\u5931\u8d25");
        }
    }
}
