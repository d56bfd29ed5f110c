/*
 * Page callback that reports through isAvailable whether the web view can be used.
 */
package com.iflytek.ys.common.browser.callback;

public interface WebAvailabilityCheck extends WebCallbackBase {

    /**
     * 判断WEBVIEW 是否可用 
     */
    public boolean isAvailable();
}
