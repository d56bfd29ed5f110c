/*
 * Bridges search box events to the search activity. The keyboard search action becomes a click on
 * the activity's search button, so both paths run the same handler. Focus changes are only logged,
 * and only when a presenter exists.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.ui.presenter.SearchPresenter;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 搜索框的事件监听
 */
final class SearchActivityCallback implements SearchBoxListener {

	final SearchActivity activity;

	SearchActivityCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChanged(boolean focus) {

		if (activity.searchPresenter != null) {
			SearchPresenter presenter = activity.searchPresenter;
			Logger.debug("SearchPresenter", "inputBoxFocusChange() | hasFocus= " + focus);
		}
	}

	@Override
	public void onSearch() {
		if (activity.btnSearch != null) {
			activity.btnSearch.performClick();
		}
	}

}
