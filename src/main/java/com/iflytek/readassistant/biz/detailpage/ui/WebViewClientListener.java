/*
 * Reacts to web page lifecycle events in the browser activity. Start and commit keep the
 * activity's URL-to-play-list map, its first URL, and its collect, subscribe and play buttons in
 * step with the page shown. Commit-visible schedules MinHeightResetTask.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.biz.detailpage.util.DetailPageTracker;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.callback.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.TaskHandlers;

final class WebViewClientListener implements WebPageListener {
    WebViewClientListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageCommitted(WebViewEx webView, String url) {
        Logger.debug("BrowserActivity", "onPageFinished() url = " + url);
        // Content is injected only for embedded sources not yet reported.
        if(ContentTypeUtils.isEmbeddedContent(this.activity.browserData.getSource()) && !this.activity.browserData.isReported()) {
            BrowserActivity.injectContentToWebView(this.activity, webView);
        }

        // No back history means this is the entry page of the session.
        if(!this.activity.webView.canGoBack()) {
            Logger.debug("BrowserActivity", "onPageFinished() can\'t go back");
            // A URL reached by redirect inherits the play list of the URL that was loaded. For
            // example, if A redirects to B, B gets A's entry, and the buttons refresh.
            if(this.activity.playListMap.get(url) == null) {
                this.activity.playListMap.put(url, this.activity.playListMap.get(this.activity.loadedUrl));
                this.activity.updateCollectButton();
                this.activity.updateSubscribeHint();
                this.activity.updatePlayButton();
            }

            // Always updated on an entry page, even when the map already had an entry.
            this.activity.firstUrl = url;
        } else {
            Logger.debug("BrowserActivity", "onPageFinished() can go back");
        }

        BrowserActivity.logPageUrls(this.activity);
        if(this.activity.progressBar != null) {
            this.activity.progressBar.stop();
        }

    }

    @Override
    public final void onPageStarted(WebViewEx webView, String url) {
        Logger.debug("BrowserActivity", "onPageStarted() url = " + url);
        BrowserActivity.logPageUrls(this.activity);
        String originalUrl = webView.getOriginalUrl();
        // Runs only until firstUrl is set and only when the web view reports an original URL.
        if(TextUtils.isEmpty(this.activity.firstUrl) && !TextUtils.isEmpty(originalUrl)) {
            if(this.activity.playListMap.get(url) == null) {
                this.activity.playListMap.put(url, this.activity.playListMap.get(this.activity.loadedUrl));
            }

            this.activity.firstUrl = originalUrl;
        }

        // The buttons are refreshed on every page start, not only the first.
        this.activity.updateCollectButton();
        this.activity.updateSubscribeHint();
        this.activity.updatePlayButton();
        DetailPageTracker.showSkinForWebView(this.activity.webView, this.activity.webViewShadow, url);
    }

    @Override
    public final void onPageCommitVisible(String url) {
        Logger.debug("BrowserActivity", "onPageCommitVisible() url = " + url);
        BrowserActivity.logPageUrls(this.activity);
        // Posted rather than run directly, so the reset happens after the current callback
        // returns.
        TaskHandlers.getMainHandler().post(new MinHeightResetTask(this));
    }

    final BrowserActivity activity;
}
