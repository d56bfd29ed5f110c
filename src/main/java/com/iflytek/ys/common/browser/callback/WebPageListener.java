package com.iflytek.ys.common.browser.callback;

import com.iflytek.ys.common.browser.WebViewEx;

/**
 * Page lifecycle callbacks for start, visible commit and finish (commit) of a load.
 */
public interface WebPageListener extends WebCallbackBase {

    /**
     * 页面开始加载回调
     */
    public void onPageStarted(WebViewEx view, String url);

    /**
     * 页面内容可见回调
     */
    public void onPageCommitVisible(String url);

    /**
     * 页面提交（加载结束）回调
     */
    public void onPageCommitted(WebViewEx view, String url);
}
