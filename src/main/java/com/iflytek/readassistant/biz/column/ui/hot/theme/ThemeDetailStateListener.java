package com.iflytek.readassistant.biz.column.ui.hot.theme;

/**
 * ThemeDetailStateHandler implements this. The presenter and the result callback call it to switch
 * between the list and the error area.
 */
public interface ThemeDetailStateListener {
	/**
	 * 显示详情
	 */
	void showContent();

	/**
	 * 显示错误
	 * 
	 * @param isCancelable
	 *            是否显示重试
	 * @param errorMsg
	 *            错误描述
	 */
	void showError(boolean isCancelable, String errorMsg);

	/**
	 * 显示网络错误
	 */
	void showNetworkError();
}
