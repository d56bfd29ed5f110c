package com.iflytek.ys.common.browser.callback;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * Page lifecycle callbacks for start, commit and finish of a load.
 */
public interface WebPageListener extends WebCallbackBase {

    /**
     * 页面开始加载回调
     */
    public void onPageStarted2(WebViewEx view, String url);

    /**
     * 页面加载结束回调
     */
    public void onPageFinished2(String url);

    /**
     * 页面提交回调
     */
    public void onPageCommitted(WebViewEx view, String url);
}
