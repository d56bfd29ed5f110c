/*
 * Runnable posted to the main handler after a successful unzip; it calls the listener's onSuccess
 * with null and does nothing when the listener is null.
 */
package com.iflytek.readassistant.biz.broadcast.model.offlineres;

import com.iflytek.ys.core.task.TaskListener;

/**
 * @Description: 解压成功通知类
 */
final class SuccessNotifyTask implements Runnable {

    final InstallCallbackToken callback;
    final TaskListener listener;

    SuccessNotifyTask(InstallCallbackToken callback, TaskListener listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener != null) {
            listener.onSuccess(null);
        }
    }
}
