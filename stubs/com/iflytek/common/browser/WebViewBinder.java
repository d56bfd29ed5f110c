// Stand-in for the maker's common library (com.iflytek.common, not served):
// binds a WebViewEx to a progress view (shown while a page loads), an error view (shown when loading
// fails, hidden when a page loads) and a listener (a WebPageListener and/or WebChromeListener).
package com.iflytek.common.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewBinder {
    Object pageListener;
    Object chromeListener;
    View progressView;
    View errorView;

    public WebViewBinder setProgressView(View view) {
        progressView = view;
        return this;
    }

    public WebViewBinder setErrorView(View view) {
        errorView = view;
        return this;
    }

    public WebViewBinder setListener(Object listener) {
        pageListener = listener;
        chromeListener = listener;
        return this;
    }

    public void bind(final WebViewEx webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
                webView.currentUrl = url;
                show(progressView, true);
                if (pageListener instanceof WebPageListener) {
                    ((WebPageListener) pageListener).onPageStarted(webView, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                show(progressView, false);
                show(errorView, failed);
                if (pageListener instanceof WebPageListener) {
                    ((WebPageListener) pageListener).onPageFinished(webView, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
                show(errorView, true);
                if (pageListener instanceof WebPageListener) {
                    ((WebPageListener) pageListener).onReceivedError(webView, errorCode, description, failingUrl);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                show(progressView, newProgress < 100);
                if (chromeListener instanceof WebChromeListener) {
                    ((WebChromeListener) chromeListener).onProgressChanged(webView, newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chromeListener instanceof WebChromeListener) {
                    ((WebChromeListener) chromeListener).onReceivedTitle(webView, title);
                }
            }
        });
    }

    static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
