/*
 * Reports a successful extraction by calling onSuccess with a null result. UnzipTask posts it to
 * the main handler, and a null callback makes it do nothing.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.ys.core.callback.ActionCallback;

final class SuccessRunnable implements Runnable {

    /**
     * 回调
     */
    final ActionCallback callback;

    final OfflineCommonResUtils outer;

    SuccessRunnable(OfflineCommonResUtils outer, ActionCallback callback) {
        this.outer = outer;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onSuccess(null);
        }
    }
}
