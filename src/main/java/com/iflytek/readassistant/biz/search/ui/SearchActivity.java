package com.iflytek.readassistant.biz.search.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastBar;
import com.iflytek.readassistant.biz.search.model.ContentSource;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelProvider;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.biz.search.ui.presenter.SearchPresenter;
import com.iflytek.readassistant.biz.search.ui.recent.OnKeywordClickListener;
import com.iflytek.readassistant.biz.search.ui.recent.RecentKeyword;
import com.iflytek.readassistant.biz.search.ui.recent.RecentSearchView;
import com.iflytek.readassistant.biz.search.ui.view.SearchView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.ui.ToastUtils;
import com.iflytek.ys.core.util.StringUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页：搜索框、最近搜索，结果分文章、公众号、小说三个页签
 */
public final class SearchActivity extends BaseActivity implements SearchView, OnKeywordClickListener {

    View rootView;
    ContentSearchBoxView searchBox;
    View searchButton;
    BroadcastBar searchBar;
    ViewPager viewPager;
    private RecentSearchView recentSearchView;
    private LinearLayout searchResultLayout;
    private RecentKeywordsModel keywordsModel;

    SearchPresenter presenter;

    /** 页签顺序的搜索类型，与SearchPagerAdapter的页一致 */
    final List<SearchCategory> searchTypes = new ArrayList<SearchCategory>();
    /** 页签标题用的类型 */
    List<SearchCategory> categories;

    private final View.OnClickListener clickListener = new SearchActivityClickListener(this);
    private final SearchBoxListener searchBoxListener = new SearchActivityCallback(this);
    private final KeyboardVisibilityListener layoutListener = new KeyboardVisibilityListener(this);

    public SearchActivity() {
        searchTypes.add(SearchCategory.article);
        searchTypes.add(SearchCategory.subscribe);
        searchTypes.add(SearchCategory.novel);
        categories = searchTypes;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search);

        String keyWords = null;
        SearchCategory searchType = null;
        Intent intent = getIntent();
        if (intent != null) {
            keyWords = intent.getStringExtra("EXTRA_KEY_WORDS");
            if (keyWords == null) {
                keyWords = intent.getStringExtra("EXTRA_SEARCH_WORDS");
            }
            searchType = (SearchCategory) intent.getSerializableExtra("EXTRA_SEARCH_TYPE");
            ContentSource entry = (ContentSource) intent.getSerializableExtra("EXTRA_SEARCH_ENTRY");
            if (entry != null) {
                SearchScopeHolder.setCurrentScope(entry);
            }
        }
        if (searchType == null) {
            searchType = SearchCategory.article;
        }

        rootView = findViewById(R.id.search_root);
        findViewById(R.id.imgview_back_btn).setOnClickListener(clickListener);
        searchBox = findViewById(R.id.content_search_box);
        searchBox.setSearchBoxListener(searchBoxListener);
        searchBox.setHintText("搜索文章、公众号、小说");
        searchButton = findViewById(R.id.btn_search);
        searchButton.setOnClickListener(clickListener);
        searchBar = findViewById(R.id.broadcast_bar);

        keywordsModel = RecentKeywordsModelProvider.getKeywordsModel();
        recentSearchView = findViewById(R.id.recent_search_view);
        recentSearchView.bindData(keywordsModel);
        recentSearchView.setKeywordListener(this);

        searchResultLayout = findViewById(R.id.layout_search_result);
        viewPager = findViewById(R.id.view_pager_search_result);
        viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));

        MagicIndicator magicIndicator = findViewById(R.id.magic_indicator);
        net.lucode.hackware.magicindicator.b.b.a_2 navigator = new net.lucode.hackware.magicindicator.b.b.a_2(this);
        navigator.a();
        navigator.a(new SearchTabAdapter(this));
        magicIndicator.setNavigator(navigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        presenter = new SearchPresenter();
        presenter.attachView(this);
        int position = searchTypes.indexOf(searchType);
        presenter.setCurrentType(searchType);
        viewPager.setCurrentItem(position < 0 ? 0 : position);

        if (!StringUtils.isEmpty(keyWords)) {
            searchBox.setSearchText(keyWords);
            searchBox.setEditFocus(false);
            startSearch(keyWords);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            searchBox.setEditFocus(true);
        }
    }

    /**
     * 开始搜索：记入最近搜索，交给presenter
     */
    final void startSearch(String keyword) {
        if (keyword != null) {
            keyword = keyword.trim();
        }
        if (!StringUtils.isEmpty(keyword)) {
            keywordsModel.addKeyword(new RecentKeyword(keyword));
        }
        presenter.startNewSearch(keyword);
    }

    @Override
    public void showSearching() {
        searchResultLayout.setVisibility(View.VISIBLE);
        recentSearchView.setVisibility(View.GONE);
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onKeywordClick(RecentKeyword keyword) {
        if (keyword == null) {
            return;
        }
        searchBox.setSearchText(keyword.getKeyword());
        searchButton.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }
}
