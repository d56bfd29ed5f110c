/*
 * Turns the soft keyboard's search action in the box's input into a call to the box listener's
 * onSearch.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 搜索框的键盘监听
 * SEARCH模式下，响应“搜索”事件，回调onSearch()
 */
final class SearchBoxEditorActionListener implements TextView.OnEditorActionListener {

	final ContentSearchBoxView searchBox;
	
	SearchBoxEditorActionListener(ContentSearchBoxView contentSearchBoxView) {
		this.searchBox = contentSearchBoxView;
	}

	@Override
	public boolean onEditorAction(TextView textView, int actionId,
			KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			if (searchBox.listener != null) {
				searchBox.listener.onSearch();
			}
			// The search action is reported as handled even when no listener is set, so the
			// keyboard does no default handling. Any other action returns false and is left to the
			// default handling.
			return true;
		}
		return false;
	}

}
