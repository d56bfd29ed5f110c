/*
 * UI-side search result event built from the model-layer event of the same simple name, which is
 * why the constructor parameter is fully qualified. It copies the result code and tip into the
 * base class. It keeps the category, keyword, card list and the has-more and first-search flags
 * for the list presenters to read.
 */
package com.iflytek.readassistant.biz.search.ui.event;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.CardsInfo;

import java.util.List;

/**
 * 搜索结果事件
 */
public final class SearchResultEvent extends EventBaseParam {

    // 是否有更多数据
    private boolean hasMore = true;

    /**
     * Both flag defaults are replaced in the constructor by the model event's values, so they
     * never reach a reader.
     */
    private boolean firstSearch = true;

    private SearchCategory searchType;

    private String searchKey;

    private List<CardsInfo> searchInfoList;

    public SearchResultEvent(com.iflytek.readassistant.biz.search.model.SearchResultEvent event) {
        super(event.getCode(), event.getTip());
        this.searchType = event.getSearchType();
        this.searchKey = event.getSearchKey();
        this.searchInfoList = event.getInfoList();
        this.hasMore = event.hasMore();
        this.firstSearch = event.isFirstSearch();
    }

    public final boolean isFirstSearch() {
        return firstSearch;
    }

    public final boolean hasMore() {
        return hasMore;
    }

    public final List<CardsInfo> getSearchInfoList() {
        return searchInfoList;
    }

    public final String getSearchKey() {
        return searchKey;
    }

    public final SearchCategory getSearchType() {
        return searchType;
    }

    @Override
    public final String toString() {
        // Appends the base class's toString so the code and tip are logged together with the
        // result fields.
        return "EventTypeSearchResult{" +
                "mSearchKey='" + searchKey + '\'' +
                ", mSearchType=" + searchType +
                ", mSearchInfoList=" + searchInfoList +
                ", mHasMore=" + hasMore +
                ", isFirstSearch=" + firstSearch +
                '}' + super.toString();
    }
}
