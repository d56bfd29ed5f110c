/*
 * Drives the day-listen detail page. requestArticles skips the call if a request is still pending
 * or the network is down, shows loading, and asks the request helper for a column's articles. The
 * shared DayListenResultCallback later clears the requesting flag and fills headerPresenter.
 * attachView binds that list controller to the page's list view.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.data.daylisten.DayListenArticleRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.ui.DimenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * fun: 每日听详情页 presenter
 */
public final class DayListenArticlePresenter extends BasePresenter<DayListenPageView> {
	private static final String TAG = "DayListenArticlePresenter";

	// 是否正在发送每日听接口请求
	boolean requesting = false;

	// 每日听请求 结果回调
	private Callback<List<CardsInfo>> resultCallback;

	// 每日听请求类
	private DayListenArticleRequestHelper articleRequester;

	// 每日听文章子页列表 presenter
	DayListenHeaderController headerPresenter;

	public DayListenArticlePresenter() {
		// 初始化请求回调
		resultCallback = new DayListenResultCallback(this);

		// 初始化接口请求类
		articleRequester = new DayListenArticleRequestHelper();

		// 初始化列表presenter
		headerPresenter = new DayListenHeaderController();
	}

	/**
	 * fun：发送每日听接口求获给定columnId的每日听文章列表
	 *
	 * @param columnId 栏目id
	 */
	public final void requestArticles(String columnId) {
		// Overlapping requests are dropped. Only the result callback (onResult or onError) resets
		// this flag, so if neither fires, later calls are ignored.
		if (requesting) {
			Logger.debug(TAG, "sendDayListenArticleRequest()| is requesting, do nothing");
			return;
		}

		// 检查网络
		if (!NetworkUtils.isNetworkAvailable()) {
			// The flag is still false here, so a later call can retry once the network returns.
			if (view != null) {
				view.showNetworkError();
			}
			return;
		}

		// 发送请求
		requesting = true;

		if (view != null) {
			view.showLoading("正在加载");
		}

		// One image template is sent with the column id: id "1", with width and height both 96dp
		// converted to pixels.
		ArrayList<ImageTemplate> tempList = new ArrayList<>();
		ImageTemplate tempItem = new ImageTemplate();
		tempItem.setTemplateId("1");
		tempItem.setTemplateWidth(String.valueOf(DimenUtils.dpToPx(96)));
		tempItem.setTemplateHeight(String.valueOf(DimenUtils.dpToPx(96)));
		tempList.add(tempItem);

		articleRequester.requestDayListenArticle(columnId, tempList, resultCallback);
	}

	/**
	 * fun：绑定视图回调
	 */
	@Override
	public final void attachView(DayListenPageView view) {
		super.attachView(view);

		// 设置列表视图
		if (headerPresenter == null) {
			Logger.debug(TAG, "setContentListView()| list view presenter is null");
		} else {
			// Each time a view attaches, the controller is bound to its list and the loading and
			// refreshing indicators are reset to false.
			headerPresenter.setAdapter(view.getContentListView());
			headerPresenter.setLoading(false);
			headerPresenter.setRefreshing(false);
		}
	}
}
