/*
 * Search results screen for articles in the user's listen lists. onCreate reads the query from the
 * intent extra, wires the back and search buttons and the search box, binds the presenter to the
 * article list and this view, then runs the first search. search trims the query, adds it to the
 * shared recent-keywords model when it is non-empty, and hands it to the presenter. The presenter
 * reports back through showLoading, showContent, the two error methods and setSpeakerName.
 * searchBox and searchButton are package-visible so ToolbarClickListener, SearchBoxCallback and
 * the retry listeners can use them.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelProvider;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.biz.search.ui.SearchBoxListener;
import com.iflytek.readassistant.biz.search.ui.recent.RecentKeyword;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 搜索听单文章结果界面
 */
public class SearchListenArticleActivity extends BaseActivity implements SearchListenView {

    ///////////////////////////////////////////////////////////////////////////
    // 相关控件
    ///////////////////////////////////////////////////////////////////////////
    private View backButton;
    ContentSearchBoxView searchBox;
    View searchButton;

    ///////////////////////////////////////////////////////////////////////////
    // presenter
    ///////////////////////////////////////////////////////////////////////////
    private SearchListenArticlePresenter presenter;

    private String searchWords = null;

    private ArticleListView articleList;

    private ErrorView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_listen_article);
        // 解析得到intent
        Intent intent = getIntent();
        // Only a null intent counts as failure; a missing extra gives a null query, which search
        // then treats as empty.
        boolean initContentSucc = false;
        if (intent != null) {
            searchWords = intent.getStringExtra("EXTRA_SEARCH_WORDS");
            initContentSucc = true;
        }
        if (!initContentSucc) {
            // The message is shown before finish, and none of the views are looked up on this
            // path.
            setSpeakerName("数据解析失败");
            finish();
        } else {
            // 初始化相关控件
            backButton = findViewById(R.id.imgview_back_btn);
            searchButton = findViewById(R.id.btn_search);
            searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
            articleList = (ArticleListView) findViewById(R.id.suggest_article_list_view);
            errorView = (ErrorView) findViewById(R.id.loading_view_search_article);

            backButton.setOnClickListener(clickListener);
            searchButton.setOnClickListener(clickListener);

            // The first search reads the query back from the box, the same source that later
            // searches use.
            searchBox.setSearchText(searchWords);
            searchBox.setHintText("搜索“我的听单”中的文章");
            searchBox.setEditFocus(false);
            searchBox.setSearchBoxListener(searchBoxCallback);

            // The presenter needs the list and this view before the first search, since search
            // reports through the view.
            presenter = new SearchListenArticlePresenter();
            presenter.bindListView(articleList);
            presenter.setView(this);

            search(searchBox.getSearchText());
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Field initializers run when the activity object is constructed, so these listeners exist
     * before onCreate attaches them even though they are declared below it.
     */
    private View.OnClickListener clickListener = new ToolbarClickListener(this);

    private SearchBoxListener searchBoxCallback = new SearchBoxCallback(this);

    void search(String keywords) {
        // Trimming first turns a query of only spaces into an empty one: it is not recorded, and
        // the presenter just prompts for input.
        if (keywords != null) {
            keywords = keywords.trim();
        }
        this.searchWords = keywords;

        if (!StringUtils.isEmpty(keywords)) {
            RecentKeyword recentKeyword = new RecentKeyword(keywords);
            // Recorded before the presenter's network check, so an offline search still lands in
            // recent history.
            RecentKeywordsModelProvider.getKeywordsModel().addKeyword(recentKeyword);
        }

        presenter.search(keywords);
    }

    /**
     * Loading and both error states swap the list out for the error view. showContent swaps it
     * back.
     */
    @Override
    public final void showLoading(String message) {
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(message);
        errorView.showLoading();
    }

    public final void showContent() {
        articleList.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showSearchError(String message) {
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(message);
        errorView.showError(new RetryClickListener(this));
    }

    @Override
    public final void showNetworkError() {
        articleList.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Uses the error view's settings variant with NetworkRetryClickListener, whose retry runs
        // search again.
        errorView.setErrorText("网络未连接")
                .showErrorWithSettings(new NetworkRetryClickListener(this));
    }
}
