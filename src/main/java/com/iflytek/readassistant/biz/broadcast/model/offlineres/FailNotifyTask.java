/*
 * Runnable posted to the main handler after a failed unzip; it passes its stored error code, with
 * a fixed description, to the listener's onError, and does nothing when the listener is null.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.ys.core.task.TaskListener;

/*
安装失败通知类
 */
final class FailNotifyTask implements Runnable {

    final InstallCallbackToken callback;
    final TaskListener listener;
    final String errorCode;

    FailNotifyTask(InstallCallbackToken callback, TaskListener listener, String errorCode) {
        this.callback = callback;
        this.listener = listener;
        this.errorCode = errorCode;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onError(this.errorCode, "安装失败");
        }
    }
}
