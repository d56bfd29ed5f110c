/*
 * Reports a failed extraction to the callback with the stored error code and a fixed failure
 * message. UnzipTask posts it to the main handler, so the callback runs there.
 */
package com.iflytek.readassistant.biz.offline.util;

import com.iflytek.ys.core.callback.ActionCallback;

final class FailureRunnable implements Runnable {

    /**
     * 回调
     */
    final ActionCallback callback;

    /**
     * 错误码
     */
    final String errorCode;
    // 外部的对象的引用
    final OfflineCommonResUtils outer;

    FailureRunnable(OfflineCommonResUtils outer, ActionCallback callback, String errorCode) {
        this.outer = outer;
        this.callback = callback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        // With a null callback, run does nothing.
        if (callback != null) {
            callback.onFailure(errorCode, "安装失败");
        }
    }
}
