/*
 * Drives the column history page by binding a list controller to the view's content list and
 * fetching pages of history articles for the column given to setColumnInfo. Requests go through
 * the request helper, with lastPublishTime as the paging cursor. HistoryResultCallback and
 * HistoryPullListener read and write the package-visible listPresenter, columnInfo, hasMore and
 * lastPublishTime fields. setColumnInfo must be called before refreshHistory, because requests are
 * skipped while columnInfo is null. After release the callbacks find listPresenter null and only
 * log.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.column.data.article.ColumnHistoryRequestHelper;
import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 专栏历史栏目文章列表Presenter，负责将View层跟Model层解耦。
 *
 */
public final class ColumnHistoryPresenter extends BasePresenter<ColumnHistoryView> {

	ColumnHistoryListViewPresenter listPresenter;

	private CategoryListener<ColumnPageType> pullListener ;

	private Callback<ListenPageData> resultCallback;

	private ColumnHistoryRequestHelper requestHelper;

	ColumnInfo columnInfo;

	/* 是否当前页存在更多数据 */
	boolean hasMore = true;

	/* 上一页请求中的最早发布时间，查询更多数据时使用 */
	long lastPublishTime = 0;

	public ColumnHistoryPresenter() {
		pullListener = new HistoryPullListener(this);

		resultCallback = new HistoryResultCallback(this);

		listPresenter = new ColumnHistoryListViewPresenter();
		listPresenter.setCategory(ColumnPageType.history);

		requestHelper = new ColumnHistoryRequestHelper();
	}

	@Override
    public final void attachView(ColumnHistoryView columnHistoryView) {
		super.attachView(columnHistoryView);

		if (null == listPresenter) {
			Logger.debug("ColumnHistoryPresenter", "setContentListView()| list view presenter is null");
			return;
		}

		// Needs a view whose getContentListView returns the list to bind. The list starts in the
		// refreshing state, and its load-more events go to pullListener.
		listPresenter.setAdapter(columnHistoryView.getContentListView());
		listPresenter.setLoading(false);
		listPresenter.setRefreshing(true);
		listPresenter.setCategoryListener(pullListener);
		
	}

	public final void setColumnInfo(ColumnInfo columnInfo) {
		this.columnInfo = columnInfo;
	}

	/**
	 * 调用网络请求获取数据
	 */
	public final void refreshHistory()
	{
		// 检查网络状态
		if (!NetworkUtils.isNetworkAvailable()) {
			if (null != view){
				view.hideLoading();
			}
			return;
		} else if(null != view) {
			view.showLoading("正在加载");
		}
		requestMoreHistory();
	}
	
	public final void requestMoreHistory() {
		if (columnInfo == null) {
			Logger.debug("ColumnHistoryPresenter", "requestMoreHistory()| mColumnInfo is null");
			return;
		}

		// The cursor is 0 until a page arrives. After each non-empty page, HistoryResultCallback
		// sets it to that page's earliest update time.
		requestHelper.requestColumnHistory(columnInfo.getColumnId(), lastPublishTime, resultCallback);
	}

	public final void release() {

		if (listPresenter != null) {
			listPresenter.release();
			listPresenter = null;
		}

		resultCallback = null;
		requestHelper = null;
	}

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
