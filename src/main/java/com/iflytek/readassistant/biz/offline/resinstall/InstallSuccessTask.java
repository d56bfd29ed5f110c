/*
 * Runs on the main handler after the first zip entry has been copied. It reports success with a
 * null result and skips a null callback.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.ys.core.callback.TaskCallback;

final class InstallSuccessTask implements Runnable {
    final InstallContext installState;
    final TaskCallback callback;
    InstallSuccessTask(InstallContext installContext, TaskCallback taskResultCallback) {
        installState = installContext;
        callback = taskResultCallback;
    }

    @Override
    public final void run() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
