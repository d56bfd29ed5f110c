/*
 * Receives each page of search results and applies it to the presenter's state and list. A null
 * result is turned into an error, and an empty page ends paging. A non-empty page updates the
 * list, takes hasMore from the result and advances offset by the page size. onError shows a full
 * error screen when the list is empty, else only a message.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

final class SearchResultCallback implements Callback<ListenPageData> {

    final SearchListenArticlePresenter presenter;

    SearchResultCallback(SearchListenArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(ListenPageData result, long requestId) {
        Logger.d("SearchListenArticlePresenter", "onResult()| result= " + result + " requestId= " + requestId);
        if (result == null) {
            // The code and text are only logged by onError, which shows the same no-results
            // message for every error.
            onError("800002", "数据为空", requestId);
        } else {
            List<CardsInfo> items = result.getItems();
            if (CollectionUtils.isEmpty(items)) {
                presenter.hasMore = false;
                // The message appears only when earlier pages exist; an empty first page just
                // shows an empty list.
                if (!presenter.listPresenter.isEmpty() && presenter.view != null) {
                    presenter.view.setSpeakerName("没有更多了呢");
                }
                // offset 0 means this reply answers a new search, so isFirstPage is passed to
                // updateData and the list is refreshed.
                boolean isFirstPage = presenter.offset == 0;
                if (presenter.view != null) {
                    presenter.view.showContent();
                }
                presenter.listPresenter.setNoMoreData(!presenter.hasMore);
                presenter.listPresenter.updateData(null, isFirstPage);
                presenter.hasMore = presenter.hasMore;
                if (isFirstPage) {
                    presenter.listPresenter.refresh();
                }
                presenter.listPresenter.loadMore();
            } else {
                boolean isFirstPage = presenter.offset == 0;
                boolean hasMore = result.isHasMore();
                if (presenter.view != null) {
                    presenter.view.showContent();
                }
                presenter.listPresenter.setNoMoreData(!hasMore);
                presenter.listPresenter.updateData(items, isFirstPage);
                presenter.hasMore = hasMore;
                if (isFirstPage) {
                    presenter.listPresenter.refresh();
                }
                presenter.listPresenter.loadMore();
                // Example: a first page of 20 items moves offset from 0 to 20, so the next
                // loadMore asks from 20 and its reply is not treated as a first page.
                presenter.offset += items.size();
            }
            presenter.listPresenter.loadMore();
        }
    }

    @Override
    public final void onError(String errorCode, String errorInfo, long requestId) {
        Logger.d("SearchListenArticlePresenter", "onError()| errorCode= " + errorCode + " errorDesc= " + errorInfo + " requestId= " + requestId);
        if (presenter.view != null) {
            if (presenter.listPresenter.isEmpty()) {
                presenter.view.showSearchError("没有相关搜索结果");
            } else {
                presenter.view.setSpeakerName("没有相关搜索结果");
            }
        }
    }
}
