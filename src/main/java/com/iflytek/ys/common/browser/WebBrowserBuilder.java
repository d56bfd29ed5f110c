package com.iflytek.ys.common.browser;

import com.iflytek.ys.common.browser.callback.WebErrorListener;
import com.iflytek.ys.common.browser.callback.WebPageListener;
import com.iflytek.ys.common.browser.callback.WebProgressListener;
import com.iflytek.ys.common.browser.callback.WebTitleListener;

/**
 * Builds a browser page from its parts: the progress view, the error view (which also follows the
 * page events when it is a WebPageListener) and a page listener. setWebView binds them to the
 * WebView.
 */
public final class WebBrowserBuilder {
    private final WebViewConfigurator configurator = new WebViewConfigurator();

    public WebBrowserBuilder setProgressView(WebProgressListener progressView) {
        configurator.setProgressListener(progressView);
        return this;
    }

    public WebBrowserBuilder setErrorView(WebErrorListener errorView) {
        configurator.setErrorListener(errorView);
        if (errorView instanceof WebPageListener) {
            configurator.setPageListener((WebPageListener) errorView);
        }
        return this;
    }

    public WebBrowserBuilder setTitleListener(WebTitleListener listener) {
        configurator.setTitleListener(listener);
        return this;
    }

    public WebBrowserBuilder setPageListener(WebPageListener listener) {
        configurator.setPageListener(listener);
        return this;
    }

    public void setWebView(WebViewEx webView) {
        configurator.attach(webView);
    }
}
