/*
 * Listens to page events of a WebViewEx for the browser activity. When a page starts loading,
 * DetailPageTracker applies the skin to the web view, using the activity's webViewShadow and the
 * new URL. Commit events are ignored.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.detailpage.util.DetailPageTracker;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.callback.WebPageListener;

/**
 * 页面监听回调
 */
final class BrowserPageListener implements WebPageListener {
    final CommonBrowserActivity activity;

    BrowserPageListener(CommonBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebViewEx webViewEx, String url) {
        DetailPageTracker.showSkinForWebView(webViewEx, this.activity.webViewShadow, url);
    }

    @Override
    public void onPageCommitVisible(String url) {

    }

    @Override
    public void onPageCommitted(WebViewEx webViewEx, String url) {

    }
}
