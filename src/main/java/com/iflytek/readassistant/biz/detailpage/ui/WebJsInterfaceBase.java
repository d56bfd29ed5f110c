/*
 * Holds the Context and WebView shared by the JavaScript interfaces. Subclasses and helper classes
 * in this package read mContext and mWebView directly.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.webkit.WebView;

/**
 * js defined接口基类
 */
public class WebJsInterfaceBase {
	// 上下文
	protected Context mContext;
	// webView
	protected WebView mWebView;

	public WebJsInterfaceBase(Context context, WebView webView) {
		this.mContext = context;
		this.mWebView = webView;
	}

}
