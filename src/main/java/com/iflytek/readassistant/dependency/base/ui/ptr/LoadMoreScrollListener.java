/*
 * Scroll listener on CommonListView's inner list. It forwards each event to the caller's listener,
 * records the scroll state, and starts a load-more when the user scrolls towards the end. The last
 * first-visible position and the first child's top are kept in the owning view's fields to tell
 * the scroll direction.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.view.View;
import android.widget.AbsListView;

import com.iflytek.ys.core.util.log.Logger;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	final CommonListView listView;

	LoadMoreScrollListener(CommonListView commonListView) {
		this.listView = commonListView;
	}

	@Override
	public final void onScrollStateChanged(AbsListView absListView, int state) {
		if (listView.userScrollListener != null) {
			listView.userScrollListener.onScrollStateChanged(absListView, state);
		}
		listView.scrollState = state;
	}

	@Override
	public final void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
		if (listView.userScrollListener != null) {
			listView.userScrollListener.onScroll(absListView, firstVisible, visibleCount, totalCount);
		}

		// An onScroll call made while idle only stores the current position and never starts a
		// load.
		if (listView.scrollState == SCROLL_STATE_IDLE) {
			listView.previousFirstVisible = firstVisible;
			listView.previousChildTop = (Integer.MIN_VALUE);
		} else if ((firstVisible + visibleCount - 1 > (totalCount - 1 - listView.loadMoreThreshold))) {
			// Near the end of the list: load more only while scrolling towards the end.
			boolean isSignificant = false;
			// Example: with 20 rows and a threshold of 5, this branch runs once the last visible
			// index passes 14. Moving down means a larger first position, or the same first
			// position with its top moving up. A stored top of Integer.MIN_VALUE never counts as
			// moving.
			if (firstVisible > listView.previousFirstVisible) {
				isSignificant = true;
				listView.previousChildTop = (Integer.MIN_VALUE);
			} else if (firstVisible == listView.previousFirstVisible) {
				View view = absListView.getChildAt(0);
				int childTop = view == null ? (Integer.MIN_VALUE) : view.getTop();
				if (childTop < listView.previousChildTop) {
					isSignificant = true;
				}
				listView.previousChildTop = (childTop);
			} else {
				isSignificant = false;
				listView.previousChildTop = (Integer.MIN_VALUE);
			}
			listView.previousFirstVisible = (firstVisible);

			if (listView.pullLoadEnabled && isSignificant && listView.hasMore && !listView.loadingMore) {
				if (Logger.isDebugging()) {
					Logger.debug("CommonListView", "onScroll() load more triggered.");
				}
				// Same start steps as autoLoadMore; loadingMore blocks repeats until stopLoadMore
				// is called.
				listView.loadingMore = true;
				listView.showFooterView();
				listView.footerView.showLoading();
				if (listView.loadListener != null) {
					listView.loadListener.onLoadMore();
				}
			}
		} else {
			listView.previousFirstVisible = (firstVisible);
			listView.previousChildTop = (Integer.MIN_VALUE);
		}
	}
}
