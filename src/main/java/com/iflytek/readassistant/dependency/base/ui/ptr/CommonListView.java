/*
 * Pull-to-refresh list built on PtrFrameLayout, made of an inner ListViewEx inflated from a
 * layout, a refresh header, and a load-more footer added as the list's footer row. A refresh
 * starts through RefreshHandler when the user pulls down at the top, or through autoRefresh, and
 * reports to the LoadListener's onRefresh. Loading more starts from LoadMoreScrollListener near
 * the end of the list, or from autoLoadMore, and reports to onLoadMore. The package-visible flags
 * refreshEnabled, pullLoadEnabled, hasMore and loadingMore are shared with those helper classes.
 * Callers end each cycle with stopRefresh or stopLoadMore.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.footer.LoadMoreFooter;
import com.iflytek.readassistant.dependency.base.ui.ptr.footer.RefreshTipListener;
import com.iflytek.readassistant.dependency.base.ui.ptr.footerview.LoadMoreFooterView;
import com.iflytek.readassistant.dependency.base.ui.ptr.header.RefreshHeaderView;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.Skinnable;
import com.iflytek.ys.core.util.log.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class CommonListView extends PtrFrameLayout implements Skinnable {

	private ListViewEx listView;

	/**
	 * Footer shown below the rows; switchFooterState and the scroll listener move it between idle,
	 * loading and no-more.
	 */
	LoadMoreFooter footerView;

	/**
	 * When false, stopLoadMore hides the footer after a load that left more data; the next field
	 * does the same for the case where nothing more is left.
	 */
	private boolean showFooterOnRefresh = true;

	private boolean showFooterOnNoMore = true;

	/**
	 * True from the start of a load-more until stopLoadMore, so a second load-more cannot start
	 * while one runs.
	 */
	boolean loadingMore;

	boolean refreshEnabled = true;

	boolean pullLoadEnabled = true;

	/**
	 * Set by the caller through setHasMore; while false, neither scrolling nor autoLoadMore starts
	 * a load.
	 */
	boolean hasMore = true;

	/**
	 * Caller's scroll listener; LoadMoreScrollListener forwards every event to it before running
	 * its own checks.
	 */
	AbsListView.OnScrollListener userScrollListener;

	LoadListener loadListener;

	/**
	 * How many rows from the end scrolling must reach before a load-more can start; see
	 * LoadMoreScrollListener.
	 */
	int loadMoreThreshold = 5;

	/**
	 * Last state reported by the scroll listener; onScroll calls made while idle never start a
	 * load.
	 */
	int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

	/**
	 * Previous scroll position, used to tell whether the list is moving towards its end;
	 * Integer.MIN_VALUE in previousChildTop means no usable top is stored.
	 */
	int previousFirstVisible;

	int previousChildTop;

	public CommonListView(Context context) {
		this(context, null);
	}

	public CommonListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Pull tuning for PtrFrameLayout; with pull-to-refresh off, the refresh starts on release
		// rather than as soon as the pull passes the threshold.
		setResistance(1.7f);
		setRatioOfHeaderHeightToRefresh(1.2f);
		setDurationToClose(200);
		setDurationToCloseHeader(1000);
		setPullToRefresh(false);
		setKeepHeaderWhenRefresh(true);
		setPtrHandler(new RefreshHandler(this));
		disableWhenHorizontalMove(true);

		LayoutInflater.from(context).inflate(R.layout.ra_view_common_ptr, this);
		listView = (ListViewEx) findViewById(R.id.inner_list_view);
		// This is the inner list's only scroll listener; outside listeners are attached through
		// setOnScrollListener.
		AbsListView.OnScrollListener scrollListener = new LoadMoreScrollListener(this);
		listView.setOnScrollListener(scrollListener);

		RefreshHeaderView headerView = new RefreshHeaderView(context);
		setHeaderView(headerView);
		addPtrUIHandler(headerView);
		
		// The footer sits inside a plain FrameLayout, so it can be set GONE while the list keeps
		// the same footer row.
		FrameLayout frameLayout = new FrameLayout(context);
		
		footerView = new LoadMoreFooterView(context);
		footerView.setListView(this);
		switchFooterState(2);

		listView.setFooterDividersEnabled(false);
		frameLayout.addView((View) footerView);
		listView.addFooterView(frameLayout);

		// The children are added here in code, so onFinishInflate is called by hand to let
		// PtrFrameLayout pick them up.
		onFinishInflate();
	}

	public final void disableFooterOnRefresh() {
		showFooterOnRefresh = false;
	}

	public final void disableFooterOnNoMore() {
		showFooterOnNoMore = false;
	}

	@Override
	public final void applySkin() {
		SkinBuilder.with((View) footerView).apply(true);
	}

	public final void clearListView() {
		listView.disableScrollCallback();
	}

	public final void setRefreshEnable(boolean enable) {
		refreshEnabled = enable;
	}

	/**
	 * Also shows or hides the footer at once to match the new setting.
	 */
	public final void setPullLoadEnable(boolean enable) {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "setPullLoadEnable() pullLoadEnable = " + enable);
		}
		pullLoadEnabled = enable;
		if (pullLoadEnabled) {
			showFooterView();
		} else {
			hideFooterView();
		}
	}

	public final void showFooterView() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "showFooterView()");
		}
		View view = (View) footerView;
		if (view.getVisibility() != View.VISIBLE) {
			view.setVisibility(View.VISIBLE);
		}
	}

	public final void hideFooterView() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "hideFooterView()");
		}
		View view = (View) footerView;
		if (view.getVisibility() != View.GONE) {
			view.setVisibility(View.GONE);
		}
	}

	public final void setAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	public final ListView getListView() {
		return listView;
	}

	/**
	 * Maps a state code to one footer call: 1 loading, 2 idle, 3 resetToIdle, 4 restoreIdle, 5 no
	 * more. Any other code does nothing.
	 */
	private void switchFooterState(int state) {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "switchFooterState()");
		}
		switch (state) {
		case 1:
			footerView.showLoading();
			break;
		case 2:
			footerView.showIdle();
			break;
		case 3:
			footerView.resetToIdle();
			break;
		case 4:
			footerView.restoreIdle();
			break;
		case 5:
			footerView.showNoMore();
			break;
		default:
			break;
		}
	}

	public void setHasMore(boolean hasMore) {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "setHasMore() hasMore = " + hasMore);
		}
		this.hasMore = hasMore;
	}

	public final void autoRefresh() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "autoRefresh()");
		}
		// Has no effect while refresh is disabled or a refresh is running.
		if (!refreshEnabled || isRefreshing()) {
			if (Logger.isDebugging()) {
				Logger.debug("CommonListView", "autoRefresh() ignored.");
			}
			return;
		}
		super.autoRefresh();
	}

	public final void stopRefresh() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "stopRefresh()");
		}
		// A header implementing RefreshTipListener finishes the refresh itself and receives the
		// extra (null here). Otherwise refreshComplete() is called.
		if (!refreshEnabled || !isRefreshing()) {
			if (Logger.isDebugging()) {
				Logger.debug("CommonListView", "stopRefresh() ignored.");
			}
			return;
		}
		View header = getHeaderView();
		if (header instanceof RefreshTipListener) {
			((RefreshTipListener) header).onRefreshFinished(this, null);
		} else {
			refreshComplete();
		}
	}

	/**
	 * Same checks as stopRefresh, but a header that implements RefreshTipListener receives this
	 * extra, such as the tip bundle ContentListView builds in onStart.
	 */
	public final void stopRefreshWithExtra(Bundle extra) {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "stopRefreshWithExtra()");
		}
		if (!refreshEnabled || !isRefreshing()) {
			if (Logger.isDebugging()) {
				Logger.debug("CommonListView", "stopRefreshWithExtra() ignored.");
			}
			return;
		}
		View header = getHeaderView();
		if (header instanceof RefreshTipListener) {
			((RefreshTipListener) header).onRefreshFinished(this, extra);
		} else {
		refreshComplete();
		}
	}

	/**
	 * Turns pull-down refresh off while setting load-more; refresh stays off until
	 * setRefreshEnable(true) is called.
	 */
	public final void setPullLoadEnableWithoutRefresh(boolean enable) {
		setRefreshEnable(false);
		setPullLoadEnable(enable);
	}

	/**
	 * Starts a load-more without any scrolling, using the same guards and footer steps as the
	 * scroll listener.
	 */
	public final void autoLoadMore() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "autoLoadMore()");
		}
		if (!pullLoadEnabled || !hasMore || loadingMore) {
			if (Logger.isDebugging()) {
				Logger.debug("CommonListView", "autoLoadMore() ignored.");
			}
			return;
		}

		// Set before the listener is called, so any load-more requested from inside onLoadMore is
		// ignored.
		loadingMore = true;
		showFooterView();

		// Auto load more.
		this.switchFooterState(1);
		if (loadListener != null) {
			loadListener.onLoadMore();
		}
	}

	public final void stopLoadMore() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "stopLoadMore()");
		}
		// While pull-load is disabled the call is ignored, and loadingMore keeps its current
		// value.
		if (!pullLoadEnabled) {
			if (Logger.isDebugging()) {
				Logger.debug("CommonListView", "stopLoadMore() ignored.");
			}
			return;
		}
		
		loadingMore = false;
		
		// Stop load more, according to hasMore property.
		if (hasMore) {
			this.switchFooterState(2);
			if (showFooterOnRefresh) {
				showFooterView();
			} else {
				hideFooterView();
			}
		} else {
			this.switchFooterState(5);
			if (showFooterOnNoMore) {
				showFooterView();
			} else {
				hideFooterView();
			}
		}
	}
	
	/**
	 * Ends both a refresh and a load-more. Unlike stopRefresh, this calls refreshComplete without
	 * checking refreshEnabled or isRefreshing.
	 */
	public void showError() {
		if (Logger.isDebugging()) {
			Logger.debug("CommonListView", "reset()");
		}
		refreshComplete();
		stopLoadMore();
	}

	public final void setLoadListener(LoadListener loadListener) {
		this.loadListener = loadListener;
	}

	/**
	 * Stores the listener instead of replacing the inner one, which forwards each event to it.
	 */
	public final void setOnScrollListener(AbsListView.OnScrollListener outerScrollListener) {
		this.userScrollListener = outerScrollListener;
	}
}
