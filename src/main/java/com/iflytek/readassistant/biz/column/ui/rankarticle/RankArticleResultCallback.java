/*
 * Handles the reply to a RankArticlePresenter's rank article request and pushes the cards into the
 * presenter's list. A result is routed through the list presenter check, then either shows an
 * empty-list message or shows the column header. Non-empty cards are tagged with the presenter's
 * column id and passed to the recommender. The list presenter then receives the column info,
 * update time and cards, and loadMore runs last. Failures, including a null result, show a retry
 * message on the view.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import java.util.List;

import com.iflytek.readassistant.biz.column.data.entity.RankArticleResult;
import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 排行榜返回结果后的回调
 */
final class RankArticleResultCallback implements Callback {
	// 所属的RankArticlePresenter
	final RankArticlePresenter presenter;

	/**
	 * 构造函数
	 */
	RankArticleResultCallback(RankArticlePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object result, long id) {
		// Callback is used as a raw type, so this cast is unchecked and any other result type
		// throws ClassCastException.
		RankArticleResult responseCardsResult = (RankArticleResult) result;
		Logger.d("RankArticlePresenter", "onResult() | responseCardsResult = "
				+ responseCardsResult);
		// Both outcome paths stop here when there is no list presenter, which also keeps the final
		// loadMore call from dereferencing null.
		if (presenter.listPresenter == null) {
			Logger.d("RankArticlePresenter",
					"onResult()| list view presenter is null");
			return;
		}
		if (responseCardsResult == null) {
			// A null result goes through onError, so the user sees the same failure message as for
			// a failed request.
			onError("800002", "数据为空", id);
			return;
		}
		List<CardsInfo> cards = responseCardsResult.getCardsResultList();
		// An empty list passes false as the first flag, while onError passes true for failures.
		if (CollectionUtils.isEmpty(cards)) {
			if (presenter.view != null) {
				String message = "啥文章都木有";
				presenter.view.showMessage(false, message);
			}
		} else {
			if (presenter.view != null) {
				ColumnInfo columnInfo = responseCardsResult.getColumnInfo();
				presenter.view.showRankArticles(columnInfo);
			}

			String columnId = null;
			if (presenter.columnInfo != null) {
				columnId = presenter.columnInfo.getColumnId();
			}
			// The column id comes from the presenter's own columnInfo rather than the response,
			// and is null when the presenter has none. Tagging runs before recommend and
			// updateData, so both receive tagged cards.
			ContentIds.applyToGroups(cards, ContentIds.columnId(columnId));
			ArticleRecommender.getInstance().recommend(cards);

			presenter.listPresenter.setColumnInfo(responseCardsResult.getColumnInfo());
			presenter.listPresenter.setUpdateTime(responseCardsResult.getUpdateTime());
			presenter.listPresenter.updateData(cards, false);
		}
		// This runs for empty and non-empty lists alike, but not for null results or a missing
		// list presenter.
		presenter.listPresenter.loadMore();
	}

	@Override
	public final void onError(String errorCode, String errorDesc, long id) {
		Logger.d("RankArticlePresenter", "onError() | errorCode = "
				+ errorCode + " , errorDesc = " + errorDesc);
		if (presenter.listPresenter == null) {
			Logger.d("RankArticlePresenter",
					"onError()| list view presenter is null");
			return;
		}

		if (presenter.view != null) {
			// Unlike onResult, the error path never calls loadMore.
			presenter.view.showMessage(true, "获取数据失败，请稍后重试");
		}
	}
}
