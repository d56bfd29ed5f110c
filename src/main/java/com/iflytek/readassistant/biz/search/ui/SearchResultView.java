package com.iflytek.readassistant.biz.search.ui;

import com.iflytek.readassistant.biz.search.presenter.SearchResultPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

/**
 * 搜索结果页Vew
 */
public interface SearchResultView extends
		MvpView<SearchResultPresenter, String> {

}
