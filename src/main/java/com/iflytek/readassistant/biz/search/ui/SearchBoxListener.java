package com.iflytek.readassistant.biz.search.ui;

/**
 * 搜索框相关的事件监听：搜索、focus改变
 */
public interface SearchBoxListener {

	/**
	 * 文字输入框的焦点改变
	 * 
	 * @param focus
	 *            true: 获取焦点；false: 失去焦点
	 */
	public abstract void onFocusChanged(boolean focus);

	/**
	 * 文字输入框的“搜索”键盘点击
	 */
	public abstract void onSearch();

}
