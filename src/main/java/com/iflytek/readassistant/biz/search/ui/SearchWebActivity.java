/*
 * Web search page. The search box and button pass keywords to a SearchPresenterImpl backed by the
 * web keywords model. The presenter answers through setData and then refreshView, which loads the
 * result URL into a WebView with JavaScript enabled. A keyword in the EXTRA_KEY_WORDS extra starts
 * a search at once; otherwise the box takes focus. handleUrl loads only http and https links into
 * the same WebView. Back walks the WebView's history before leaving the page, and onDestroy
 * destroys the presenter and the WebView.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelProvider;
import com.iflytek.readassistant.biz.search.presenter.SearchPresenterImpl;
import com.iflytek.readassistant.biz.search.presenter.SearchResultPresenter;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 全局搜索更多结果：在网页中搜索关键词
 */
public final class SearchWebActivity extends BaseActivity implements SearchResultView {
    private static final String TAG = "SearchWebActivity";

    /**
     * These fields are package-private, so classes in this package that hold the activity can
     * reach them.
     */
    ContentSearchBoxView searchBox;
    View searchButton;
    ImageView skinView;
    private WebView webView;
    SearchResultPresenter presenter;
    /** 当前加载的链接 */
    String currentUrl;
    /**
     * Last URL from the presenter; refreshView loads it.
     */
    private String resultUrl;

    private final View.OnClickListener clickListener = new SearchWebClickListener(this);

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_web);

        findViewById(R.id.search_web_back_btn).setOnClickListener(clickListener);
        searchButton = findViewById(R.id.search_web_search_btn);
        searchButton.setOnClickListener(clickListener);
        searchBox = findViewById(R.id.search_web_content_search_box);
        // Box events go to a callback that holds this activity.
        searchBox.setSearchBoxListener(new SearchWebCallback(this));
        searchBox.setHintText("搜索网页");
        skinView = findViewById(R.id.search_web_webview_shadow);
        webView = findViewById(R.id.search_web_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The client holds this activity so it can route page events back to it.
        webView.setWebViewClient(new SearchWebViewClient(this));

        // The model and view are attached before any search can run, including the search started
        // from the intent below.
        SearchPresenterImpl searchPresenter = new SearchPresenterImpl();
        searchPresenter.setModel(RecentKeywordsModelProvider.getWebKeywordsModel());
        searchPresenter.setView(this);
        presenter = searchPresenter;

        Intent intent = getIntent();
        // A missing intent, a missing extra and an empty extra are all treated alike.
        String keyWords = intent == null ? null : intent.getStringExtra("EXTRA_KEY_WORDS");
        if (!TextUtils.isEmpty(keyWords)) {
            searchBox.setSearchText(keyWords);
            // When a search starts automatically, the box is left without focus.
            searchBox.setEditFocus(false);
            presenter.search(keyWords);
        } else {
            searchBox.setEditFocus(true);
        }
    }

    /**
     * 网页内的链接在本页打开
     */
    final void handleUrl(String url) {
        Logger.debug(TAG, "handleUrl()| url= " + url);
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    public void refreshView() {
        // Before any setData, or after an empty URL, nothing is loaded.
        if (!TextUtils.isEmpty(resultUrl)) {
            webView.loadUrl(resultUrl);
        }
    }

    @Override
    public void setData(String url) {
        this.resultUrl = url;
    }

    @Override
    public void setPresenter(SearchResultPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onBackPressed() {
        // Back goes back through the pages loaded in the WebView before it closes the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed after the presenter, so a late presenter call cannot reach a
        // destroyed view through this activity.
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        if (webView != null) {
            webView.destroy();
        }
    }
}
