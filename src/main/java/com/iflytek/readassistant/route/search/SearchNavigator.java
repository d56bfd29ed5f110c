package com.iflytek.readassistant.route.search;

import android.content.Context;

/**
 * 搜索模块导航
 */
public interface SearchNavigator {

	/**
	 * 启动搜索页面
	 * @param activity
	 * @param keyword
	 */
	void startSearchWebActivity(Context activity, String keyword);
}
