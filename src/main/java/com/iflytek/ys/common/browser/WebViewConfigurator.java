/*
 * Collects listeners through chained setters, then attach installs a WebViewClient and a
 * WebChromeClient on the view that fan the view's events out to them. The anonymous clients read
 * the configurator's fields when each event arrives, so listeners set after attach still receive
 * later events. Page listeners accumulate in a list, while the error, progress and title listeners
 * each hold one value that a later setter replaces.
 */
package com.iflytek.ys.common.browser;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.iflytek.ys.common.browser.callback.WebErrorListener;
import com.iflytek.ys.common.browser.callback.WebPageListener;
import com.iflytek.ys.common.browser.callback.WebProgressListener;
import com.iflytek.ys.common.browser.callback.WebTitleListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds page, error, progress and title listeners to a WebViewEx: attach sets a WebViewClient and
 * a WebChromeClient that pass the WebView's events on. A finished load is reported as
 * onPageCommitted.
 */
public class WebViewConfigurator {
    /**
     * Kept in insertion order; null and an already added listener are skipped.
     */
    private final List<WebPageListener> pageListeners = new ArrayList<WebPageListener>();
    private WebErrorListener errorListener;
    private WebProgressListener progressListener;
    private WebTitleListener titleListener;

    /**
     * Adds to the page listeners instead of replacing them, so several listeners all receive each
     * page event.
     */
    public WebViewConfigurator setPageListener(WebPageListener listener) {
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
        return this;
    }

    public WebViewConfigurator setErrorListener(WebErrorListener listener) {
        errorListener = listener;
        return this;
    }

    public WebViewConfigurator setProgressListener(WebProgressListener listener) {
        progressListener = listener;
        return this;
    }

    public WebViewConfigurator setTitleListener(WebTitleListener listener) {
        titleListener = listener;
        return this;
    }

    /**
     * Replaces any WebViewClient and WebChromeClient already set on the view; with a null view
     * nothing happens.
     */
    public void attach(final WebViewEx webView) {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                for (WebPageListener listener : pageListeners) {
                    // Listeners receive the WebViewEx given to attach, not the plain WebView
                    // argument, so they can use its extra methods.
                    listener.onPageStarted(webView, url);
                }
            }

            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
                for (WebPageListener listener : pageListeners) {
                    listener.onPageCommitVisible(url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                for (WebPageListener listener : pageListeners) {
                    // A finished load reaches page listeners as onPageCommitted.
                    listener.onPageCommitted(webView, url);
                }
            }

            // Only this older four-argument form of onReceivedError is overridden, so errors the
            // platform reports solely through the newer request-based callback do not reach the
            // error listener.
            @SuppressWarnings("deprecation")
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (errorListener != null) {
                    errorListener.onError(webView, errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The progress value is the WebView's load progress, from 0 to 100.
                super.onProgressChanged(view, newProgress);
                if (progressListener != null) {
                    progressListener.onProgressChanged(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (titleListener != null) {
                    titleListener.onTitleReceived(title);
                }
            }
        });
    }
}
