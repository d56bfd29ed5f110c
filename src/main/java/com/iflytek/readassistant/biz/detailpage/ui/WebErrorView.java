/*
 * Covers a failed web page with an error view and brings the page back after a retry. onError
 * hides the failing WebViewEx, shows this view with a message chosen by network availability, and
 * keeps the WebView. The retry listener sets pendingShowWebView and reloads. The WebView becomes
 * visible again only when onPageCommitted or onPageCommitVisible fires while that flag is set,
 * which also clears it.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.callback.WebErrorListener;
import com.iflytek.ys.common.browser.callback.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 网页加载错误处理View
 */
public class WebErrorView extends FrameLayout implements WebErrorListener, WebPageListener {
	private ErrorView errorView;
	/**
	 * Set by onError; the retry listener reloads it and the commit callbacks show it.
	 */
	WebViewEx webView;
	/**
	 * True while a reloaded page is awaited. Cleared by onError and by whichever commit callback
	 * shows the page first.
	 */
	boolean pendingShowWebView;

	public WebErrorView(@NonNull Context context) {
		this(context, null);
	}

	public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ra_view_web_error, this);
		errorView = (ErrorView) findViewById(R.id.error_view);
		// Hidden until the first load error.
		setVisibility(GONE);
	}

	@Override
	public final void onError(WebViewEx view, int errorCode, String description, String failingUrl) {
		Logger.debug("WebErrorView", "onReceivedError() ");
		view.setVisibility(GONE);
		setVisibility(VISIBLE);
		webView = view;
		// A failure during a retried load cancels any pending re-show, so the WebView stays hidden
		// behind the error.
		pendingShowWebView = false;
		// With a network the text asks for a tap to retry; without one the settings variant is
		// shown. Both use the same retry listener.
		if (NetworkUtils.isNetworkAvailable()) {
			errorView.setErrorText("加载失败，请点击页面重试").
					showError(retryClickListener);
		}
		else {
			errorView.setErrorText("网络未连接").
					showErrorWithSettings(retryClickListener);
		}


	}

	@Override
	public final void onPageStarted(WebViewEx view, String url) {
		Logger.debug("WebErrorView", "onPageStarted() ");
	}

	@Override
	public final void onPageCommitted(WebViewEx view, String url) {
		// Either commit callback may come first. The flag is cleared before showing, so only the
		// first one acts.
		if (pendingShowWebView) {
			pendingShowWebView = false;
			webView.setVisibility(VISIBLE);
		}
	}

	@Override
	public final void onPageCommitVisible(String url) {
		Logger.debug("WebErrorView", "onPageCommitVisible() ");
		if (pendingShowWebView) {
			pendingShowWebView = false;
			webView.setVisibility(VISIBLE);
		}
	}

	/**
	 * 重新加载后，页面加载完成时再显示网页
	 */
	static void resetErrorState(WebErrorView view) {
		// Arms the re-show for a reload the caller starts itself; the WebView appears on the next
		// page commit.
		view.pendingShowWebView = true;
	}

	// 重试按钮 OnClickListener
	private View.OnClickListener retryClickListener = view -> {
		// 加载完成后重新显示网页
		pendingShowWebView = true;
		// 重新加载页面
		webView.reload();
	};
}
