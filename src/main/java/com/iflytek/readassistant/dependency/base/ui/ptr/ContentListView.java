/*
 * Connects a category-based content source to the pull-to-refresh list by mapping the ContentView
 * calls onto CommonListView's refresh and load-more steps. A ContentRefreshListener passes refresh
 * and load-more starts to the CategoryListener, and a ContentPositionProvider lets the adapter
 * query the rows on screen. setAdapter must be called before setCategory, setCategoryListener,
 * refresh or showError, because they use contentAdapter without a null check.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.iflytek.ys.common.list.AbstractListAdapter;
import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.ContentView;
import com.iflytek.ys.common.ui.DataSource;
import com.iflytek.ys.core.util.log.Logger;

public class ContentListView<CATEGORY, CONTENT> extends CommonListView implements ContentView<CATEGORY, CONTENT> {

	protected AbstractListAdapter<CATEGORY, CONTENT> contentAdapter;
	
	protected CATEGORY category;

	protected CategoryListener<CATEGORY> dataLoader;

	private LoadListener refreshListener;

	private DataSource positionProvider;

	private Runnable refreshTask;

	protected String tipText;

	public ContentListView(Context context) {
		this(context, null);
	}

	public ContentListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		refreshListener = new ContentRefreshListener(this);
		positionProvider = new ContentPositionProvider(this);
		refreshTask = new RefreshTask(this);
		
		setLoadListener(refreshListener);
		getListView().setDividerHeight(0);
		// After a load-more that leaves more data, the footer is hidden rather than left idle.
		disableFooterOnRefresh();
	}
	
	public final void setAdapter(AbstractListAdapter<CATEGORY, CONTENT> adapter) {
		// A null adapter is ignored and the previous one is kept.
		if (adapter != null) {
			this.contentAdapter = adapter;
			contentAdapter.setDataSource(positionProvider);
			super.setAdapter(contentAdapter);
		}
	}

	@Override
	public final void setCategory(CATEGORY category, ListCache<IndexedItem<CONTENT>> dataList) {
		Logger.debug("ContentListView", "init()");
		// Calls CommonListView.showError, not the override below, so refreshTask, category and
		// adapter data are not reset before the new category replaces them.
		super.showError();
		this.category = category;
		contentAdapter.setCategory(this.category, dataList);
		contentAdapter.notifyDataSetChanged();
		getListView().setSelection(0);
		hideFooterView();
	}

	@Override
	public final void setCategoryListener(CategoryListener<CATEGORY> categoryLoader) {
		this.dataLoader = categoryLoader;
		contentAdapter.setCategoryListener(categoryLoader);
	}

	@Override
	public final void setPosition(int position) {
		getListView().setSelection(position);
	}

	@Override
	public final void refresh() {
		contentAdapter.notifyDataSetChanged();
	}

	@Override
	public final void showMessage(String tip) {
		this.tipText = tip;
	}

	/**
	 * Cancels any refresh posted by hideLoading, then ends a running refresh. A stored tip goes to
	 * the header under KEY_TIP_TEXT and is then cleared, so it is shown only once.
	 */
	@Override
	public final void onStart() {
		removeCallbacks(refreshTask);

		if (!TextUtils.isEmpty(tipText)) {
			Bundle bundle = new Bundle();
			bundle.putString("KEY_TIP_TEXT", tipText);
			stopRefreshWithExtra(bundle);
			tipText = null;
		} else {
			stopRefresh();
		}
	}

	/**
	 * Here showLoading ends a load-more, and showContent below starts one through autoLoadMore.
	 */
	@Override
	public final void showLoading() {
		stopLoadMore();
	}

	@Override
	public final void hideLoading() {
		// Posted rather than run at once, so autoRefresh runs later from the view's message queue;
		// onStart and showError remove it if it has not yet run.
		post(refreshTask);
	}

	@Override
	public final void showContent() {
		autoLoadMore();
	}
	
	@Override
	public final void setRefreshing(boolean refreshEnabled) {
		super.setRefreshEnable(refreshEnabled);
	}

	@Override
	public final void setEmpty(boolean loadEnabled) {
		super.setPullLoadEnable(loadEnabled);
	}
	
	public final void setHasMore(boolean hasMore) {
		super.setHasMore(hasMore);
	}

	@Override
	public final void showError() {
		Logger.debug("ContentListView", "reset()");
		removeCallbacks(refreshTask);
		super.showError();
		category = null;
		contentAdapter.reset();
	}
	
	/**
	 * Clears the children, resets state, drops the loader and releases the adapter; after this, a
	 * new adapter is needed before any method that uses contentAdapter.
	 */
	@Override
	public void onStop() {
		this.removeAllViews();
		showError();
		dataLoader = null;
		if (contentAdapter != null) {
			contentAdapter.release();
			contentAdapter = null;
		}
	}

	public final void setContentAdapter(AbstractListAdapter<CATEGORY, CONTENT> adapter) {
		setAdapter(adapter);
	}
}
