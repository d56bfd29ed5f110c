/*
 * Page callback that reports through canHandle whether it can handle the request.
 */
package com.iflytek.ys.common.browser.callback;

public interface CanHandleCallback extends WebCallbackBase {
    /**
     * 判断能否处理
     */
    public boolean canHandle();
}
