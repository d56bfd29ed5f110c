/*
 * Page callback that receives a load error with the view, its error code, description and URL.
 */
package com.iflytek.ys.common.browser.callback;

import com.iflytek.ys.common.browser.WebViewEx;

public interface WebErrorListener extends WebCallbackBase {

    /**
     * 错误回调
     */
    public void onError(WebViewEx view, int errorCode, String description, String url);
}
