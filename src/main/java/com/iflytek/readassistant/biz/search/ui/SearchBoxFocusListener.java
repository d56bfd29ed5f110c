/*
 * On every focus change of the input, it first refreshes the box UI and then passes the new focus
 * state to the box listener if one is set.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

/**
 * 搜索框获取焦点以及失去焦点时，回调onFocusChanged()
 */
final class SearchBoxFocusListener implements
		View.OnFocusChangeListener {

	final ContentSearchBoxView searchBox;
	
	SearchBoxFocusListener(ContentSearchBoxView contentSearchBoxView) {
		this.searchBox = contentSearchBoxView;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
			// 刷新UI状态
			searchBox.refreshState();
			
			if (searchBox.listener != null) {
				searchBox.listener.onFocusChanged(hasFocus);				
			}
	}

}
