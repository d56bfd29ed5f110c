package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.ui.SearchResultView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * 网页搜索：关键词记入最近搜索，结果为搜索链接
 */
public interface SearchResultPresenter extends Presenter<RecentKeywordsModel, SearchResultView> {

    /**
     * 搜索关键词，结果链接交给view
     */
    void search(String keyword);
}
