/*
 * Articles tab of the search results. Its layout supplies a list view and an error view. It
 * creates an ArticleSearchPresenter that fills the list and reports to this fragment as its result
 * view. The presenter is kept in the base class field, so SearchBaseFragment destroys it with the
 * fragment.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.search.ui.presenter.ArticleSearchPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

/**
 * 搜索结果页签：文章
 */
public final class ArticleSearchFragment extends SearchBaseFragment {

    private ArticleListView listView;
    private ErrorView errorView;

    @Override
    public int getLayoutResId() {
        return R.layout.ra_fragment_article_search;
    }

    @Override
    public void initContent(View view) {
        // The views are looked up before the presenter is built, because the presenter is handed
        // the list view right away.
        listView = view.findViewById(R.id.listview_search_article);
        errorView = view.findViewById(R.id.loading_view_search_article);
        ArticleSearchPresenter articlePresenter = new ArticleSearchPresenter();
        articlePresenter.setArticleListView(listView);
        articlePresenter.setResultView(this);
        // Stored in the base class field that SearchBaseFragment.onDestroy destroys.
        presenter = articlePresenter;
        // Applies the current skin to the whole inflated tree, the looked-up views included.
        SkinManagerImpl.getInstance().applySkinTo(view, true);
    }

    @Override
    protected View getListView() {
        return listView;
    }

    @Override
    protected ErrorView getErrorView() {
        return errorView;
    }
}
