/*
 * List controller shared by the search result lists. After each content update it places a
 * per-instance recommend card, the "more results" link, at the end on a first load. For the
 * subscription category it also moves a header row behind that card. refreshRecommendUrl stores
 * the keyword and category link in the card; setNoMoreData and setLoadError toggle the adapter's
 * load-more state; setFirstLoad and setSearchType choose what onAfterUpdate adds.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.SearchRecommendUrlHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.common.list.ContentListController;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 搜索presenter
 */

public class BaseSearchPresenter<CATEGORY> extends ContentListController<CATEGORY, CardsInfo> {

    /**
     * Rows owned by this instance, so refreshRecommendUrl only rewrites this instance's
     * recommend card.
     */
    private IndexedItem<CardsInfo> subscribeHeaderItem = new IndexedItem<>(4, null);
    /**
     * Its content is created here and never replaced in this class, so refreshRecommendUrl always
     * has a card to write to.
     */
    private IndexedItem<CardsInfo> recommendItem = new IndexedItem<>(12, new CardsInfo());

    private boolean firstLoad = false;
    private SearchCategory searchType = SearchCategory.article;

    @Override
    protected void onAfterUpdate(List<IndexedItem<CardsInfo>> itemList, boolean isLoadMore) {
        super.onAfterUpdate(itemList, isLoadMore);

        // Called with the flag on every update, so when firstLoad is false any card left from an
        // earlier update is removed.
        showRecommendItem(firstLoad);

        // 首次加载
        if (firstLoad && searchType == SearchCategory.subscribe) {
            // Removing before inserting keeps a single copy. Because it is inserted after the
            // recommend card, the header ends up last on the first subscription load.
            contents.remove(subscribeHeaderItem);
            contents.insertAll(contents.size(), subscribeHeaderItem);
        }
    }

    /**
     * 列表底部：没有更多数据时不再上拉加载
     */
    public final void setNoMoreData(boolean noMoreData) {
        // Only an adapter that is a ContentListView is told; any other adapter is left alone.
        if (adapter instanceof ContentListView) {
            ((ContentListView) adapter).setHasMore(!noMoreData);
        }
    }

    /**
     * 加载失败：停止上拉加载的等待
     */
    public final void setLoadError(boolean loadError) {
        // Passing false changes nothing; clearing an error does not turn load-more back on.
        if (loadError) {
            setNoMoreData(true);
        }
    }

    public final void setSearchType(SearchCategory searchType) {
        this.searchType = searchType;
    }

    public final void setFirstLoad(boolean firstLoad) {
        this.firstLoad = firstLoad;
    }

    public final void showRecommendItem(boolean show) {
        // Removing first means repeated calls never add the card twice; appending at
        // contents.size() puts it last.
        contents.remove(recommendItem);
        if (show) {
            contents.insertAll(contents.size(), recommendItem);
        }
    }

    public final void refreshRecommendUrl(String searchKey, SearchCategory type) {
        // A null type leaves searchType and the card untouched.
        if (null == type) {
            Logger.debug("SearchContentListViewPresenter", "refreshRecommendUrlViewData() | mSearchType is null");
            return;
        }

        searchType = type;
        String recommendUrl;
        // Subscribe and novel get their own links; article and any other category use the article
        // link.
        if (type == SearchCategory.subscribe) {
            recommendUrl = SearchRecommendUrlHelper.getInstance().getSubscribeRecommendUrl();
        } else if (type == SearchCategory.novel) {
            recommendUrl = SearchRecommendUrlHelper.getInstance().getNovelRecommendUrl();
        } else {
            recommendUrl = SearchRecommendUrlHelper.getInstance().getArticleRecommendUrl();
        }

        // With recommendItem built as above, both checks pass; the link is written even when the
        // keyword is null.
        if (null != recommendItem && null != recommendItem.content) {
            // 用CardId暂存搜索关键词，用Title暂存搜索链接
            recommendItem.content.setCardId(searchKey);
            recommendItem.content.setTitle(recommendUrl);
        }
    }
}
