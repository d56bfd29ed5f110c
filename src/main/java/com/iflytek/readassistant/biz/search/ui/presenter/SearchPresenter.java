/*
 * Top-level search presenter holding the current keywords and category. startNewSearch validates
 * the keywords, updates the view and posts a search request on the search bus. setCurrentType
 * records a page change and posts a type-change event so the result lists can react. Both events
 * carry the state held here, so a category change before the first search carries null keywords.
 */
package com.iflytek.readassistant.biz.search.ui.presenter;

import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.event.SearchActionEvent;
import com.iflytek.readassistant.biz.search.ui.event.SearchTypeChangeEvent;
import com.iflytek.readassistant.biz.search.ui.view.SearchView;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 全局搜索presenter
 */
public final class SearchPresenter extends BasePresenter<SearchView> {

    private String keyWords;

    // 搜索类型
    private SearchCategory searchType = SearchCategory.article;

    public final void startNewSearch(String keyWords) {
        Logger.debug("SearchPresenter", "startNewSearch()| keyWords= " + keyWords);

        // 关键字为空
        if (StringUtils.isBlank(keyWords)) {
            // A blank query shows a prompt and returns without replacing the stored keywords or
            // posting anything.
            if (null != view) {
                view.showMessage("请输入搜索内容");
            }
            return;
        }

        // Stored before posting so a later setCurrentType re-sends these keywords.
        this.keyWords = keyWords;

        if (null != view) {
            // view is null while no view is attached; the event is posted either way.
            view.showSearching();
        }

        // Uses the category last set by setCurrentType, article by default.
        EventBusManager.getBus(EventBusKeys.SEARCH).post(new SearchActionEvent(this.searchType, keyWords));
    }

    /**
     * 设置类别
     */
    public final void setCurrentType(SearchCategory searchType) {
        Logger.debug("SearchPresenter", "setCurrentType()| searchType= " + searchType);

        // Null categories are ignored without posting.
        if (null != searchType) {
            this.searchType = searchType;
            EventBusManager.getBus(EventBusKeys.SEARCH).post(new SearchTypeChangeEvent(this.searchType, this.keyWords));
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
    }
}
