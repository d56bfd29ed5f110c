/*
 * Keeps the status bar in step with the article list's scroll. On each scroll event from a
 * ListViewEx, it reads the scroll offset and passes it to the activity's immerse title view, which
 * returns a fraction used to pick the status bar colour.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

/**
 * 界面列表滚动监听
 */
final class ArticleListScrollListener implements AbsListView.OnScrollListener {

	final ColumnHotThemeDetailActivity activity;

	ArticleListScrollListener(ColumnHotThemeDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Only ListViewEx provides getScrollOffset; scroll events from any other list view leave
		// the status bar untouched.
		if (view instanceof ListViewEx) {
			// 获取滑动距离
			ListViewEx listViewEx = (ListViewEx) view;
			int offset = listViewEx.getScrollOffset();
			float percent = activity.titleView.updateScrollOffset(offset);
			// A fraction of 1 or more gives the status bar the skin's white background and the
			// current night mode flag. Anything below 1 makes it transparent with the flag set to
			// false.
			if (percent >= 1) {
				activity
						.setStatusBarColor(
								SkinManagerImpl
										.getInstance()
										.getResources()
										.getColor(
												R.color.color_white_bg),
								NightModeManager.getInstance(
										activity.getApplicationContext())
										.isNightMode());
			} else {
				activity.setStatusBarColor(
						activity.getResources().getColor(R.color.transparent),
						false);
			}
		}
	}
}
