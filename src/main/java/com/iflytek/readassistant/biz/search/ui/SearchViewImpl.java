/*
 * A SearchResultView with no screen: it keeps the last URL from setData for getUrl and only logs
 * refreshView and setSpeakerName prompts.
 */
package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchResultPresenter;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 搜索模块的默认view：记下最近一次的搜索链接
 */
public final class SearchViewImpl implements SearchResultView {
    private SearchResultPresenter presenter;
    private String url;

    @Override
    public void refreshView() {
        Logger.debug("SearchViewImpl", "refreshView()| url= " + url);
    }

    @Override
    public void setData(String url) {
        // Each call replaces the URL. An empty search never calls setData, so the previous URL
        // stays.
        this.url = url;
    }

    @Override
    public void setPresenter(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setSpeakerName(String speakerName) {
        Logger.debug("SearchViewImpl", "setSpeakerName()| " + speakerName);
    }

    public String getUrl() {
        return url;
    }
}
