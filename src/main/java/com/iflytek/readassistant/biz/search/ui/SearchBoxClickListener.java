/*
 * Handles clicks inside the search box by view id. The clear button empties the input field; the
 * label and input-box clicks take no action, and any other id is ignored.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 搜索框内容的点击，“清空”按钮清空输入框
 */
final class SearchBoxClickListener implements View.OnClickListener {

	final ContentSearchBoxView searchBox;
	
	SearchBoxClickListener(ContentSearchBoxView contentSearchBoxView) {
		this.searchBox = contentSearchBoxView;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.image_view_search_label:
			if (searchBox.listener != null) {
				SearchBoxListener listener = searchBox.listener;
			}
			break;
		case R.id.txtview_search_text_input_box:
			if (searchBox.listener != null) {
				SearchBoxListener listener = searchBox.listener;
			}
			break;
		case R.id.image_view_clear_input_btn:
			// TextView treats null text as an empty string, so this leaves the field empty.
			searchBox.inputBox.setText(null);
			break;
		default:
			break;
		}
	}
}
