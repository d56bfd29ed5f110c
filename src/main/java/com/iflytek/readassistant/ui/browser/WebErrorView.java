/*
 * Covers a WebViewEx with an error message when a load fails and shows the web view again once a
 * page finishes or becomes visible. onReceivedError hides the failing web view, shows this view
 * and words the message by network state; onPageFinished and onPageCommitVisible restore the
 * stored web view only while hasError is true.
 */
package com.iflytek.readassistant.ui.browser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebErrorListener;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.SystemInfo;

/**
 * WebView错误信息展示
 *
 */
public class WebErrorView extends FrameLayout implements WebErrorListener, WebPageListener {
    private static final String TAG = "WebErrorView";
    private View.OnClickListener retryListener = new WebErrorRetryListener(this);

    /**
     * Holds the last web view that reported an error; stays null until onReceivedError runs.
     */
    WebViewEx webView;

    boolean hasError;

    private ErrorView errorView;

    @Override
    public final void onPageStarted(WebViewEx view, String url) {
        Logger.debug(TAG, "onPageStarted() ");
    }

    @Override
    public final void onPageFinished(WebViewEx view, String url) {
        // Clearing the flag here means the web view is made visible once per error.
        if (hasError) {
            hasError = false;
            webView.setVisibility(VISIBLE);
        }
    }

    public WebErrorView(@NonNull Context context) {
        this(context, null);
    }

    public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ra_view_web_error, this);
        errorView = (ErrorView) findViewById(R.id.error_view);
        // Hidden until the first error is reported.
        setVisibility(GONE);
    }

    @Override
    public final void onReceivedError(WebViewEx webView) {
        Logger.debug(TAG, "onReceivedError() ");
        webView.setVisibility(GONE);
        setVisibility(VISIBLE);
        this.webView = webView;
        this.hasError = false;
        // With a network the message offers a retry; without one the same listener is attached as
        // the network action.
        if (SystemInfo.isNetworkAvailable()) {
            errorView.setErrorText("加载失败，请点击页面重试").setRetryListener(retryListener);
        } else {
            errorView.setErrorText("网络未连接").setNetworkListener(retryListener);
        }
    }

    @Override
    public final void onPageCommitVisible(String url) {
        Logger.debug(TAG, "onPageCommitVisible() ");
        if (hasError) {
            hasError = false;
            webView.setVisibility(VISIBLE);
        }
    }
}
