/*
 * Handles the day-listen request outcome for DayListenArticlePresenter. Both paths first clear the
 * presenter's requesting flag, then update its list controller and page view. A non-empty result
 * is tagged with a column id, passed to the recommender and replaces the list. A null result goes
 * to the error path. An empty result shows an empty tip if there are no rows, and goes to the
 * error path if there are.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * fun: 每日听请求接口回调
 */
final class DayListenResultCallback implements Callback {

	final DayListenArticlePresenter presenter;

    DayListenResultCallback(DayListenArticlePresenter presenter) {
        this.presenter = presenter;
    }
	@Override
	public final void onResult(Object data, long sid) {
		// Unchecked cast: if data is not a List, this throws ClassCastException before the
		// requesting flag is cleared.
		List result = (List) data;
		Logger.debug("DayListenArticlePresenter", "onResult() | result = " + result);

		// 接收了请求结果 更新请求状态
		presenter.requesting = false;

		// 列表presenter为空，直接返回
		if (presenter.headerPresenter == null) {
			Logger.debug("DayListenArticlePresenter", "onResult()| list view presenter is null");
			return;
		}

		if (result == null) {
			// A null result goes through onError, which ends in the same tip-or-toast handling as
			// any failed request.
			onError("800002", "数据为空", sid);
			return;
		}

		//  设置文章数据
		if (CollectionUtils.isEmpty(result)) {
			// 如果没有返回数据且原有列表为空，显示空视图
			if (presenter.headerPresenter.isEmpty()) {
				if (presenter.view != null) {
					presenter.view.showTip(false, "啥文章都木有");
				}
			} else {
				// 有老数据，保留旧视图
				onError("800002", "数据为空", sid);
			}
		} else {
			// 设置文章分组信息
			ContentIds.applyToGroups(result, ContentIds.columnId("200004"));

			// 通知推荐模块文章已更新
			ArticleRecommender.getInstance().updateArticles(result);

			// 清空列表
			presenter.headerPresenter.clear();
			// The list is cleared before the count and data are set, so it shows only this
			// response, and the header title matches result.size().
			presenter.headerPresenter.showSelectedCount(result.size());
			// 更新列表
			presenter.headerPresenter.updateData(result, false);

			if (presenter.view != null) {
				presenter.view.showLoadingState(true);
			}
		}
		// loadMore runs after both the empty and non-empty branches, but not after the early
		// returns for a missing controller or a null result.
		presenter.headerPresenter.loadMore();
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long sid) {
		Logger.debug("DayListenArticlePresenter", "onError() | errorCode = " + errorCode + " , errorDesc = "
				+ errorDesc);

		// 请求已结束 更新请求状态
		presenter.requesting = false;

		if (presenter.headerPresenter == null) {
			Logger.debug("DayListenArticlePresenter", "onError()| list view presenter is null");
			return;
		}

		// With no rows, the page shows a tip with a retry button. With existing rows, it keeps
		// them, shows a toast and marks loading as failed.
		boolean noContent = presenter.headerPresenter.isEmpty();

		if (noContent) {
			if (presenter.view != null) {
				presenter.view.showTip(true, "获取数据失败，请稍后重试");
			}
		} else {
			if (presenter.view != null) {
				presenter.view.showToast("获取数据失败，请稍后重试");
				presenter.view.showLoadingState(false);
			}
		}
	}


}
