/*
 * Refreshes the search box UI on each text change, so the box state follows the text while it is
 * edited; the before and after callbacks do nothing.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 搜索输入框的文字变换监听。
 * 当EditText内文字变化时，刷新搜索框UI状态
 */
final class SearchBoxTextWatcher implements TextWatcher {

	final ContentSearchBoxView searchBox;
	
	SearchBoxTextWatcher(ContentSearchBoxView contentSearchBoxView) {
		this.searchBox = contentSearchBoxView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		// do nothing
	}
	
	/**
	 * Called once the text has already changed but before afterTextChanged, so refreshState sees
	 * the new text.
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// 刷新UI状态
		searchBox.refreshState();
		
			if(s != null){
				s.length();
			}
	        if (searchBox.listener != null) {
				SearchBoxListener listener = searchBox.listener;
			}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// do nothing
	}

}
