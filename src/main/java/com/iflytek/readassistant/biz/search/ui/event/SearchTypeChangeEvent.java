/*
 * Event posted by SearchPresenter.setCurrentType when the selected category changes. It carries
 * the new category together with the last accepted keywords, which are null until a non-blank
 * search has run. The base code and tip are empty strings.
 */
package com.iflytek.readassistant.biz.search.ui.event;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 类别修改事件
 */

public final class SearchTypeChangeEvent extends EventBaseParam {

    // 当前的搜索类型
    private SearchCategory currentType;

    // 搜索关键词
    private String keywords;

    public SearchTypeChangeEvent(SearchCategory currentType, String keywords) {
        super("", "");
        this.currentType = currentType;
        this.keywords = keywords;
    }

    public final SearchCategory getCurrentType() {
        return currentType;
    }

    public final String getKeywords() {
        return keywords;
    }

    @Override
    public final String toString() {
        return "EventTypeChange{" +
                "mCurrentType=" + currentType +
                "mKeywords=" + keywords +
                '}';
    }
}
