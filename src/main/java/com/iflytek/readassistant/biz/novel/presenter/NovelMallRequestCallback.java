/*
 * Delivers the top-recommendation or book-list response back into NovelMallPresenter, depending on
 * the loadTop flag. The presenter is held weakly, so late results for a collected presenter are
 * dropped. Top results replace topList and the adapter's top novels, then rebuild the header
 * sections. Book results either append a page or replace the list. Each book request clears the
 * presenter's requesting flag on success or error.
 */
package com.iflytek.readassistant.biz.novel.presenter;

import com.iflytek.readassistant.biz.data.model.ListResponseResult;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

final class NovelMallRequestCallback implements Callback {

    /**
     * 加载热门数据
     */
    private boolean loadTop;

    /**
     * A pending request does not keep the presenter reachable. If it is gone, both callbacks
     * return without doing anything.
     */
    private WeakReference<NovelMallPresenter> presenterRef;

    @Override
    public void onResult(Object response, long sid) {
        // The cast assumes the loader always delivers a ListResponseResult; any other type throws
        // ClassCastException.
        ListResponseResult result = (ListResponseResult) response;
        NovelMallPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        if (loadTop) {
            // The reset happens before the data checks, so the loader leaves its refreshing state
            // even when the response is empty.
            presenter.sectionLoader.reset();
            List<CardsInfo> cardsInfoList = result.getDataList();
            if (CollectionUtils.isEmpty(cardsInfoList)) {
                return;
            }
            // Only cards that have a first novel item are kept for the adapter. Example: 5 cards,
            // 2 without an item, gives the adapter 3 novels while topList still holds all 5 cards.
            List<NovelItem> topNovelItemList = new ArrayList<>();
            for (CardsInfo cardsInfo : cardsInfoList) {
                NovelItem novelItem = cardsInfo.getFirstNovelItem();
                if (novelItem != null) {
                    topNovelItemList.add(novelItem);
                }
            }
            if (CollectionUtils.isEmpty(topNovelItemList)) {
                return;
            }
            presenter.topList.clear();
            presenter.topList.addAll(cardsInfoList);
            presenter.adapter.setTopNovelList(topNovelItemList);
            // Now that topList is non-empty, this rebuild swaps headers 1 and 4 for 3 and 5.
            presenter.sectionLoader.updateData(null, false);
        } else {
            List<CardsInfo> cardsInfoList = result.getDataList();
            boolean hasMore = result.isHasMore();
            if (presenter.loadingMore) {
                // 通知列表加载完成
                presenter.sectionLoader.loadMore();
            }
            // hasMore is updated even when the page is empty. An empty page leaves bookList and
            // the list unchanged.
            presenter.hasMore = hasMore;
            if (!CollectionUtils.isEmpty(cardsInfoList)) {
                if (presenter.loadingMore) {
                    presenter.bookList.addAll(cardsInfoList);
                    presenter.sectionLoader.updateData(cardsInfoList, false);
                } else {
                    // A refresh replaces the whole list: clear the stored cards and the loader,
                    // then insert the new page with refresh=true.
                    presenter.bookList.clear();
                    presenter.bookList.addAll(cardsInfoList);
                    presenter.sectionLoader.clear();
                    presenter.sectionLoader.setRefreshing(true);
                    presenter.sectionLoader.loadMore();
                    presenter.sectionLoader.updateData(cardsInfoList, true);
                }
            }
            // Cleared last so that a new book request is accepted only after this one has been
            // applied.
            presenter.requesting = false;
        }
    }

    public NovelMallRequestCallback(boolean loadTop, NovelMallPresenter presenter) {
        this.loadTop = loadTop;
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onError(String errorType, String msg, long sid) {
        NovelMallPresenter presenter = presenterRef.get();
        if (presenter == null) {
            return;
        }
        if (loadTop) {
            // A top-request error only resets the loader. A book error shows a toast only while
            // loading more, and always clears requesting.
            presenter.sectionLoader.reset();
        } else {
            if (presenter.loadingMore) {
                presenter.sectionLoader.loadMore();
                presenter.showToast("获取数据失败，请稍后重试");
            }
            presenter.requesting = false;
        }
    }
}
