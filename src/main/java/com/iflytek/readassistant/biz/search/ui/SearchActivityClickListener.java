/*
 * Routes clicks on the search activity's back and search buttons. Back hides the soft keyboard and
 * closes the activity. Search takes the box text, clears the box focus, runs the activity's search
 * and records an analytics event for the current tab.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.system.KeyboardUtils;

final class SearchActivityClickListener implements View.OnClickListener {

	final SearchActivity activity;
	SearchActivityClickListener(SearchActivity activity) {
		this.activity = activity;
	}
@Override
public void onClick(View v) {
	switch (v.getId()) {
	case R.id.imgview_back_btn:
			KeyboardUtils.hideSoftInput(activity,
					activity.getCurrentFocus());
		activity.finish();
		break;
	case R.id.btn_search: {
		String keyword = activity.searchBox.getSearchText();
		activity.searchBox.setSearchText(keyword);
		activity.searchBox.setEditFocus(false);
		activity.search(keyword);		
		// 友盟统计
		DefaultUmengEventHelper.recordEvent(activity.viewPager.getCurrentItem() == 1? "searchSubscribe_onCreate" :"searchArticle_onCreate");
		break;
	}
	default:
		break;
	}
}
}
