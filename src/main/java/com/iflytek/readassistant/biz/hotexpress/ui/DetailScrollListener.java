/*
 * Switches the detail page's status bar between transparent and the opaque background color as the
 * list scrolls. The choice depends on how opaque the title bar is at the current scroll offset.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

/**
 * 栏目详情滑动监听。
 */
final class DetailScrollListener implements AbsListView.OnScrollListener {
	
	final HotExpressDetailActivity activity;
	
	DetailScrollListener(HotExpressDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
						 int totalItemCount) {
		// Only ListViewEx exposes a scroll offset, so scrolls from other list types leave the
		// status bar unchanged.
		if (view instanceof ListViewEx) {
			int scrollOffset = ((ListViewEx) view).getScrollOffset();
			if (activity.titleView.computeTitleAlpha(scrollOffset) >= 1) {
				// 完全显示状态栏
				int color = SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg);
				boolean bNightMode = NightModeManager.getInstance(
						activity.getApplicationContext()).isNightMode();
				activity.setStatusBarColor(color, bNightMode);
			} else {
                // Below full title opacity the bar goes transparent, and the night-mode flag is
                // passed as false.
                activity.setStatusBarColor(activity.getResources().getColor(R.color.transparent), false);
			}
		}
	}
}
