/*
 * Presents the hot express detail list for one theme. It owns the list presenter, the pull-up
 * listener and the result callback, which share its package fields hasMore, lastTime and
 * listPresenter. bindView connects the list presenter to the view's content list view and the
 * pull-up listener. onRefresh sends page 1 and pull-up sends page 2 through the same request
 * helper, each anchored on lastTime. release drops the list presenter, the callback and the
 * request helper.
 */
package com.iflytek.readassistant.biz.hotexpress.presenter;

import com.iflytek.readassistant.biz.column.ui.ColumnPageType;
import com.iflytek.readassistant.biz.hotexpress.model.HotExpressArticleRequestHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.ArticleTemplates;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

public final class HotExpressDetailPresenter extends BasePresenter<HotExpressDetailView> {

	private static final String TAG = "HotExpressDetailPresenter";

	private CategoryListener<ColumnPageType> dataListener;
	private Callback<ListenPageData> resultCallback;
	private HotExpressArticleRequestHelper model;


	HotExpressDetailListViewPresenter listPresenter;
	/**
	 * Starts true and is set from each reply; when false, pull-up shows a toast instead of
	 * loading.
	 */
	boolean hasMore;
	/**
	 * Starts at 0 and is replaced by each non-empty reply with the smallest first-article sort
	 * value.
	 */
	long lastTime;
	private final String themeId;

	public HotExpressDetailPresenter(String themeId)
	{
		this.themeId = themeId;
		hasMore = true;
		lastTime = 0L;
		dataListener = new HotExpressPullUpListener(this);
		resultCallback = new HotExpressDetailCallback(this);
		listPresenter = new HotExpressDetailListViewPresenter();
		model = new HotExpressArticleRequestHelper();
	}

	@Override
	public final void bindView(HotExpressDetailView detailview)
	{
		super.bindView(detailview);
		if (listPresenter == null) {
			Logger.info(TAG, "setContentListView()| list view presenter is null");
			return;
		} else {
			listPresenter.setAdapter(detailview.getContentListView());
			listPresenter.setLoading(false);
			// The list starts in the refreshing state rather than the loading state.
			listPresenter.setRefreshing(true);
			listPresenter.setCategoryListener(dataListener);
			return;
		}
	}

	public final void onRefresh(){
		// When offline, refresh only hides the loading view and sends nothing.
		if (!NetworkUtils.isNetworkConnected()) {
			if (view != null) {
				view.hideLoading();
			}
			return;
		}
		if (view != null) {
			view.showLoading("\u6B63\u5728\u52A0\u8F7D");
		}
		loadPage(1);
	}

	public final void loadPage(int i)
	{
		// Page 1 and page 2 both send the current lastTime; a refresh does not reset it.
		model.sendRequest(themeId, String.valueOf(i), lastTime, ArticleTemplates.buildFullList(), resultCallback);
	}

	public final void release(){
		if(null != listPresenter){
			listPresenter.release();
			listPresenter = null;
		}

		resultCallback = null;
		model = null;
	}

    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }
}
