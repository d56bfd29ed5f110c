/*
 * Event carrying a search request's category and keywords; SearchPresenter posts it on the search
 * bus when a non-blank search starts. The base code and tip are both set to empty strings.
 */
package com.iflytek.readassistant.biz.search.ui.event;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 搜索事件
 */

public final class SearchActionEvent extends EventBaseParam {

    // 搜索类型
    private SearchCategory searchType;

    // 搜索关键词
    private String keyWords;

    public SearchActionEvent(SearchCategory searchType, String keyWords) {
        super("", "");
        this.searchType = searchType;
        this.keyWords = keyWords;
    }

    public final SearchCategory getSearchType() {
        return searchType;
    }

    public final String getKeyWords() {
        return keyWords;
    }

    @Override
    public final String toString() {
        // Prints both fields but not the base class's code and tip, unlike SearchResultEvent.
        return "EventActionSearch{" +
                "mSearchType=" + searchType +
                ", mKeyWords='" + keyWords + '\'' +
                '}';
    }
}
