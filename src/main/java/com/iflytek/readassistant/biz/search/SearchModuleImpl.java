/*
 * Builds the search module's model-presenter-view trio once per instance and opens the web search
 * screen on request. The constructor takes the shared web-mode recent keywords model and gives
 * model and view to a new presenter. It then hands that presenter back to the view, so each side
 * holds the other.
 */
package com.iflytek.readassistant.biz.search;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelProvider;
import com.iflytek.readassistant.biz.search.presenter.SearchPresenter;
import com.iflytek.readassistant.biz.search.presenter.SearchPresenterImpl;
import com.iflytek.readassistant.biz.search.ui.SearchResultView;
import com.iflytek.readassistant.biz.search.ui.SearchViewImpl;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;
import com.iflytek.readassistant.route.search.SearchNavigator;

/**
 * 搜索模块实现
 */
public class SearchModuleImpl implements SearchNavigator {
	private RecentKeywordsModel mModel;

	private SearchPresenter mPresenter;

	private SearchResultView mView;

	public SearchModuleImpl() {
		mModel = RecentKeywordsModelProvider.getWebKeywordsModel();
		mPresenter = new SearchPresenterImpl();
		mView = new SearchViewImpl();

		mPresenter.setModel(mModel);
		mPresenter.setView(mView);

		mView.setPresenter(mPresenter);
	}

	@Override
	public void startSearchWebActivity(Context context, String keyWords) {
		// The keywords reach SearchWebActivity under the extra key "EXTRA_KEY_WORDS"; a null or
		// empty keyword is passed on as given.
		Bundle bundle = new Bundle();
		bundle.putString("EXTRA_KEY_WORDS", keyWords);
		AndroidUtil.gotoActivity(context, SearchWebActivity.class, bundle);
	}
}
