/*
 * Takes one page of column history and folds it into the presenter's state. A non-empty page fills
 * in missing column info on each card, applies ids, hands the cards to the list, updates hasMore
 * and moves the lastPublishTime cursor to the page's earliest update time. An empty page clears
 * hasMore and shows an empty message if nothing is listed yet. A null page is passed to onError,
 * and both handlers end with loadMore on the list controller.
 */
package com.iflytek.readassistant.biz.column.history;

import com.iflytek.readassistant.biz.data.model.ContentIds;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ColumnInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class HistoryResultCallback implements Callback {

    final ColumnHistoryPresenter presenter;

    HistoryResultCallback(ColumnHistoryPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object object, long l) {
        // The result object is expected to be a ListenPageData; the long argument is only passed
        // on to onError.
        ListenPageData listenPageData = (ListenPageData)object;
        Logger.debug("ColumnHistoryPresenter", "onResult() | responseCardsResult = " + listenPageData);

        if (null == this.presenter.listPresenter) {
            Logger.debug("ColumnHistoryPresenter", "onResult()| list view presenter is null");
        } else {
            if (null != listenPageData) {
                ColumnInfo columnInfo = listenPageData.getColumnInfo();
                if (null != columnInfo) {
                    // This updates the pinned header item, so the header reflects the column info
                    // in the latest response.
                    this.presenter.listPresenter.setColumnInfo(columnInfo);
                }

                List<CardsInfo> data = listenPageData.getCards();
                if (CollectionUtils.isEmpty(data)) {
                    // An empty page ends paging. The empty message appears only when the list
                    // holds nothing, so cards from earlier pages stay in view.
                    this.presenter.hasMore = false;
                    if (this.presenter.listPresenter.isEmpty() && null != this.presenter.view) {
                        this.presenter.view.showLoadError(false, "啥文章都木有");
                    }
                } else {
                    if (null != this.presenter.view) {
                        this.presenter.view.showColumnInfo(columnInfo);
                    }

                    // The id comes from the presenter's own column, not from the response, and is
                    // passed through ContentIds.columnId even when it is null.
                    String columnId = this.presenter.columnInfo == null ? null : this.presenter.columnInfo.getColumnId();
                    columnId = ContentIds.columnId(columnId);
                    for(CardsInfo cardsInfo : data) {
                        // Cards keep their own column info; only cards without one take the
                        // response's, which may itself be null.
                        if(null == cardsInfo.getColumnInfo()) {
                            cardsInfo.setColumnInfo(columnInfo);
                        }

                        ContentIds.applyToItems(cardsInfo,columnId);
                    }

                    presenter.listPresenter.updateData(data, false);
                    presenter.hasMore = listenPageData.hasMore();
                    // 取本页中最早的更新时间，作为下一页请求的起点
                    long earliestTime;
                    if (CollectionUtils.isEmpty(data)) {
                        earliestTime = 0L;
                    } else {
                        // Starting at Long.MAX_VALUE means the first card always lowers the value.
                        // For update times 500, 300 and 420 the result is 300, which becomes the
                        // cursor for the next request.
                        earliestTime = Long.MAX_VALUE;

                        for (CardsInfo card : data) {
                            long updateTime = card.getUpdateTime();
                            if (earliestTime > updateTime) {
                                earliestTime = updateTime;
                            }
                        }
                    }

                    presenter.lastPublishTime = earliestTime;
                    ArticleRecommender.getInstance().addArticles(data);
                }

                // This is called after both empty and non-empty pages, as onError also does.
                presenter.listPresenter.loadMore();
            } else {
                // A null page is reported as a failure with a fixed code, through the same path as
                // a network error.
                this.onError("800002", "数据为空", l);
            }

        }
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long l) {
        Logger.debug("ColumnHistoryPresenter", "onError() | errorCode = " + errorCode + " , errorDesc = " + errorDesc);
        if (null == this.presenter.listPresenter) {
            Logger.debug("ColumnHistoryPresenter", "onError()| list view presenter is null");
        } else {
            // With nothing listed, the error is shown in the page itself; otherwise a toast
            // appears and the loaded cards stay in view.
            if (this.presenter.listPresenter.isEmpty()) {
                if (null != this.presenter.view) {
                    this.presenter.view.showLoadError(true, "获取数据失败，请稍后重试");
                }
            } else {
                this.presenter.showToast("获取数据失败，请稍后重试");
            }

            this.presenter.listPresenter.loadMore();
        }
    }
}
