/*
 * Handles each page answer from ThemeArticleRequestHelper. onResult tags the cards with the theme
 * id, feeds them to ArticleRecommender and appends them to the list presenter without clearing. It
 * then stores hasMore and the two paging values that the next ThemeDetailPresenter.loadMore sends.
 * onError shows a full error page only while the list is empty; otherwise it keeps the loaded
 * items and shows a toast. Both methods return early once release has set articleListPresenter to
 * null.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.readassistant.route.data.model.ThemeInfo;
import com.iflytek.readassistant.dependency.base.convert.ErrorMessages;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题详情的刷新与加载更多接口回调
 */
final class ThemeCardsResultCallback implements Callback<ListenPageData> {

	final ThemeDetailPresenter presenter;

	ThemeCardsResultCallback(ThemeDetailPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(ListenPageData responseCardsResult,
			long query) {
		Logger.debug("ColumnHotThemeDetailPresenter",
				"onResult() | responseCardsResult = " + responseCardsResult);

		if (responseCardsResult == null) {
			Logger.debug("ColumnHotThemeDetailPresenter", "onResult()| result is null");
			return;
		}
		if (presenter.articleListPresenter == null) {
			Logger.debug("ColumnHotThemeDetailPresenter",
					"onResult()| list view presenter is null");
			return;
		}
		// 判断响应结果是否为空
		List<CardsInfo> cardsInfoList = responseCardsResult
				.getItems();
		// An empty page on an empty list shows the no-articles error and stops. An empty page
		// after earlier pages only clears hasMore and carries on, so updateData and loadMore still
		// run.
		if (CollectionUtils.isEmpty(cardsInfoList)) {
			Logger.debug("ColumnHotThemeDetailPresenter", "onResult() | cardsInfoList is null");
			if (presenter.stateListener != null
					&& presenter.articleListPresenter.isEmpty()) {
				presenter.stateListener.showError(false,
						"啥文章都木有");
				return;
			}
			presenter.hasMore = false;
		}

		ContentIds.applyToGroups(
				cardsInfoList,
				ContentIds.themeId( presenter.themeInfo == null ? null
						: presenter.themeInfo
						.getThemeId()));

		// 将返回的文章流加入ArticleRecommender中
		ArticleRecommender.getInstance().addArticles(cardsInfoList);

		// This runs before updateData, so the toast appears only when this page is the first
		// content added to the list.
		if (!CollectionUtils.isEmpty(cardsInfoList)
				&& presenter.articleListPresenter.isEmpty()) {
			ToastUtils.show(ReadAssistantApp.getAppContext(), "已显示最新文章");
		}
		// 设置状态
		if (presenter.stateListener != null) {
			presenter.stateListener.showContent();
		}
		// 刷新专题头部
		if (!CollectionUtils.isEmpty(cardsInfoList)) {
			// One list holding the current theme is shared by every card in the page;
			// refreshThemeInfoView then gives the same theme to the static header item.
			List<ThemeInfo> themeInfoList = new ArrayList<ThemeInfo>();
			themeInfoList.add(presenter.themeInfo);
			for (CardsInfo cardsInfo : cardsInfoList) {
				cardsInfo.setThemeInfoList(themeInfoList);
			}
		}
		ThemeDetailArticleListPresenter
				.refreshThemeInfoView(presenter.themeInfo);

		// 更新专题详情列表的数据
		boolean isClearContents = false;
		presenter.articleListPresenter.updateData(cardsInfoList,
				isClearContents);

		// This overwrites the false set earlier for an empty page, so the response's own flag
		// decides whether paging continues.
		presenter.hasMore = responseCardsResult.isHasMore();

		// 设置cursor：取最后一个卡片的文章时间；如果没有数据，设为0
		long lastCursor = CollectionUtils.isEmpty(cardsInfoList) ? 0
				: (cardsInfoList.get(cardsInfoList.size() - 1) == null ? 0
						: cardsInfoList.get(cardsInfoList.size() - 1)
								.getLastArticleTime());
		// 设置lastCursor
		presenter.lastCursor = lastCursor;

		// 设置取文章的最小时间
		long maxTime = Long.MAX_VALUE;
		// minCardTime ends as the smallest getEarliestArticleTime over all cards; for example,
		// 500, 300 and 400 give 300. With no cards it stays Long.MAX_VALUE, while lastCursor, the
		// last card's getLastArticleTime, falls back to 0.
		if (!CollectionUtils.isEmpty(cardsInfoList)) {
			for (CardsInfo cardsInfo : cardsInfoList) {
				long time = cardsInfo.getEarliestArticleTime();
				if (maxTime > time) {
					maxTime = time;
				}
			}
		}
		// 设置minCardTime
		presenter.minCardTime = maxTime;

		// 调用loadmore
		presenter.articleListPresenter.loadMore();

	}

	@Override
	public final void onError(String errorCode,
			String errorDesc, long query) {
		Logger.debug("ColumnHotThemeDetailPresenter",
				"onError() | errorCode = " + errorCode + " , errorDesc = "
						+ errorDesc);
		if (presenter.articleListPresenter == null) {
			Logger.debug("ColumnHotThemeDetailPresenter",
					"onError()| list view presenter is null");
			return;
		}
		// The error page is shown only when the list has nothing in it.
		// ErrorMessages.isNotCancelled decides whether a retry listener is attached, and one
		// specific error code swaps in a different message.
		if (presenter.stateListener != null
				&& presenter.articleListPresenter.isEmpty()) {
			// 显示失败界面
			String showErrorDesc = "获取数据失败，请稍后重试";
			// 如果是升级，则显示升级文案
			if ("999998".equals(errorCode)) {
				showErrorDesc = "数据升级中，敬请期待";
			}
			presenter.stateListener.showError(
					ErrorMessages.isNotCancelled(errorCode), showErrorDesc);
		} else {
			// loadmore
			presenter.articleListPresenter.loadMore();
			ToastUtils.show(ReadAssistantApp.getAppContext(), "数据加载失败");
		}
	}
}
