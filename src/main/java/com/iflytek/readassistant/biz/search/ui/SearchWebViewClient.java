/*
 * Keeps the search result WebView inside the activity. Every link navigation is handed to the
 * activity instead of being loaded, and each page start records the URL and applies the skin
 * overlay for it.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.readassistant.biz.detailpage.util.DetailPageTracker;

/**
 * webview client
 */

final class SearchWebViewClient extends WebViewClient {

    final SearchWebActivity activity;

    SearchWebViewClient(SearchWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        activity.handleUrl(url);
        // Returning true tells WebView not to load the URL itself; what happens next depends only
        // on handleUrl.
        return true;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // currentUrl is updated when a page starts, before loading finishes.
        activity.currentUrl = url;
        DetailPageTracker.showSkinForWebView(view, activity.skinView, url);
    }
}
