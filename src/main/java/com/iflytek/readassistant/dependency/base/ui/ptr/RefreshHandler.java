/*
 * Lets PtrFrameLayout start a pull refresh only when CommonListView allows refresh and its content
 * is scrolled to the very top. It then reports the start to the list's load listener.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.ys.core.util.log.Logger;

final class RefreshHandler implements in.srain.cube.views.ptr.PtrHandler {
	
	final CommonListView listView;

	RefreshHandler(CommonListView listView) {
		this.listView = listView;
	}
	
	@SuppressWarnings("deprecation")
	@Override
	public final boolean checkCanDoRefresh(in.srain.cube.views.ptr.PtrFrameLayout frame, View view, View header) {
		boolean canRefresh = listView.refreshEnabled;
		// From API 14, canScrollVertically(-1) answers directly. Before that, a list counts as
		// scrolled when its first row is past position 0 or its first child sits above the top
		// padding, and any other view counts as scrolled when scrollY is positive.
		if (canRefresh) {
			// Refresh only when the content cannot scroll up any further.
			canRefresh = !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH
					? view.canScrollVertically(-1) : view instanceof AbsListView
							? ((AbsListView) view).getChildCount() > 0
							&& (((AbsListView) view).getFirstVisiblePosition() > 0 || ((AbsListView) view).getChildAt(0)
							.getTop() < ((AbsListView) view).getPaddingTop()) : view.getScrollY() > 0);
		}
		return canRefresh;
	}

	@Override
	public final void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "onRefreshBegin()");
		}
		if (listView.loadListener != null) {
			listView.loadListener.onRefresh();
		}
	}

}
