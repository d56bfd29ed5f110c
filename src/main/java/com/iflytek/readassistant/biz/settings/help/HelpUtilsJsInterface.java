/*
 * Exposes startSuggest and startHelp to page JavaScript, where HelpSettingActivity registers this
 * object as "HelpUtils". Each call is forwarded to the HelpActionListener given at construction
 * and does nothing when that listener is null.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.iflytek.readassistant.biz.detailpage.ui.WebJsInterfaceBase;

/**
 * 帮助页面的js-java交互接口
 *
 */
public class HelpUtilsJsInterface extends WebJsInterfaceBase
{
	private HelpActionListener mListener;
	public HelpUtilsJsInterface(Context context, WebView webView, HelpActionListener listener)
	{
		super(context, webView);
		mListener = listener;
	}
	
	/**
	 * The annotation is what makes the method callable from JavaScript on API 17 and later.
	 */
	@JavascriptInterface
	public void startSuggest() {
		if(mListener != null) {
			mListener.onSuggestClick();
		}
	}
	@JavascriptInterface
	public void startHelp() {
		if(mListener != null) {
			mListener.onHelpClick();
		}
	}
}
