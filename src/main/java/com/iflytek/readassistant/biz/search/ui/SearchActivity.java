/*
 * Hosts the content search screen. It reads the keyword, category and source entry from the
 * launching intent, then sets up the search box, the recent-keyword list and a three-page result
 * pager with a tab indicator, and attaches itself as the view of a SearchPresenter. search() trims
 * the keyword, records it as recent and starts a new presenter search; showSearching swaps the
 * recent list for the result area. Listener objects built from this activity drive the search box,
 * the buttons, the pager and root layout changes. Without a source entry in the intent, the
 * activity finishes before any view is looked up.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.search.model.ContentSource;
import com.iflytek.readassistant.biz.search.model.RecentKeywordsModelProvider;
import com.iflytek.readassistant.biz.search.model.SearchCategory;
import com.iflytek.readassistant.business.search.SearchConfigManager;
import com.iflytek.readassistant.dependency.statisitics.EventStatistics;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.biz.search.ui.presenter.SearchPresenter;
import com.iflytek.readassistant.biz.search.ui.recent.RecentKeyword;
import com.iflytek.readassistant.biz.search.ui.recent.OnKeywordClickListener;
import com.iflytek.readassistant.biz.search.ui.recent.RecentSearchView;
import com.iflytek.readassistant.biz.search.ui.view.SearchView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastBar;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.attr.DynamicAttr;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends BaseActivity implements SearchView, OnKeywordClickListener {


	View rootView;
	ContentSearchBoxView searchBox;//搜索框
	View btnSearch;//搜索按钮
	private RecentSearchView recentSearchView;//最近搜索界面

	private LinearLayout searchResultLayout;//搜索结果区域
	ViewPager viewPager;

	BroadcastBar searchBar;

	SearchPresenter searchPresenter;

	/**
	 * The order article, subscribe, novel matches the pager positions 1 and 2 that onCreate
	 * selects for subscribe and novel.
	 */
	List<SearchCategory> searchTypes = new ArrayList<SearchCategory>();

	private String keyWords = null;//输入关键词

	private SearchCategory searchType = SearchCategory.article;//默认初始搜索类型为文章
	
	/**
	 * Comes from the intent and is passed to SearchScopeHolder before any UI is built; without it
	 * the screen closes.
	 */
	private ContentSource searchEntry;

    public SearchActivity() {
        searchTypes.add(SearchCategory.article);
        searchTypes.add(SearchCategory.subscribe);
        searchTypes.add(SearchCategory.novel);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.ra_activity_search);

        Intent intent = this.getIntent();
        boolean hasPrepared = false;
        if(intent == null){
            hasPrepared = false;
        }else{
            keyWords = intent.getStringExtra("EXTRA_SEARCH_WORDS");

            // A missing category falls back to article, but a missing source entry aborts the
            // screen.
            searchType = (SearchCategory) intent.getSerializableExtra("EXTRA_SEARCH_TYPE");
            this.searchEntry = (ContentSource) intent.getSerializableExtra("EXTRA_SEARCH_ENTRY");
            if(searchType == null){
                searchType = SearchCategory.article;
            }
            if(searchEntry == null){
            	hasPrepared = false;
            }else{
            	SearchScopeHolder.setCurrentScope(searchEntry);
            	hasPrepared = true;
            }
        }
        // Returning here leaves rootView and searchPresenter null, which is why onDestroy checks
        // both before using them.
        if(!hasPrepared){
            setSpeakerName("数据解析失败");
            finish();
            return;
        }

        rootView = findViewById(R.id.search_root);
        
	
	    (findViewById(R.id.imgview_back_btn)).setOnClickListener(clickListener);
	    searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
	    searchBox.setSearchBoxListener(searchBoxListener);
	    searchBox.setHintText(SearchConfigManager.getInstance().getDefaultHint());

	    btnSearch = findViewById(R.id.btn_search);
	    recentSearchView = (RecentSearchView) findViewById(R.id.recent_search_view);
	    // Recent keywords come from a shared model, and taps on them arrive in onKeywordClick.
	    recentSearchView.bindData(RecentKeywordsModelProvider.getKeywordsModel());
	    recentSearchView.setKeywordListener(this);

	    searchResultLayout = (LinearLayout) findViewById(R.id.layout_search_result);

	    viewPager = (ViewPager) findViewById(R.id.view_pager_search_result);

	    viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));//设置适配器
		
		searchBar = (BroadcastBar) findViewById(R.id.broadcast_bar);
		viewPager.addOnPageChangeListener(pageChangeListener);//设置页面变化监听
		// With three pages, a limit of 2 keeps every page alive from any position; from page 0,
		// pages 1 and 2 both stay loaded.
		viewPager.setOffscreenPageLimit(2);//设置viewPager左右缓存页面数量 	

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        SkinBuilder.with(commonNavigator).addAttrs(new DynamicAttr[]{
		        new DynamicAttr("commonNavigatorChange")
        });
        commonNavigator.setAdapter(new SearchTabAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Binds the indicator to the pager so it follows the pager's scrolling and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
	    
	    btnSearch.setOnClickListener(clickListener);
	    // Registered here and removed in onDestroy; the listener runs on every global layout pass
	    // of the root view.
	    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

	    searchPresenter = new SearchPresenter();
	    searchPresenter.attachView(this);

        // Article needs no case: the pager stays at position 0 and the presenter is not given a
        // type here.
        switch (searchType) {
            case subscribe:
                searchPresenter.setCurrentType(SearchCategory.subscribe);
                this.viewPager.setCurrentItem(1);
                break;
            case novel:
                searchPresenter.setCurrentType(SearchCategory.novel);
                this.viewPager.setCurrentItem(2);
                break;
            default:
	    }

        // A keyword from the intent is searched at once with the keyboard hidden. Otherwise the
        // box takes focus and the window asks for the soft keyboard.
        if(keyWords != null){
            searchBox.setSearchText(keyWords);
            searchBox.setEditFocus(false);
            // The result pages subscribe to searches only once the pager has laid them out.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    search(keyWords);
                }
            });
        }else{
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            searchBox.setEditFocus(true);
        }
        
        EventStatistics.onEvent("FT08001");
        
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
	    return true;
    }

    protected final boolean hasOwnTitleBar() {
	    return true;
    }

    protected final boolean showsBroadcastBar() {
	    return false;
    }

    @Override
    public final void showSearching() {
	    searchResultLayout.setVisibility(View.VISIBLE);
	    recentSearchView.setVisibility(View.GONE);
    }

    final void search(String keyword) {
        if(keyword != null){
            // Trims before storing, so "  tea " is saved and searched as "tea". A blank keyword
            // becomes "", which is not added to recents but is still passed to the presenter, and
            // null stays null.
            keyword = keyword.trim();
        }
        this.keyWords = keyword;//关键词
        if(!StringUtils.isEmpty(this.keyWords)){
            recentSearchView.addRecentSearch(new RecentKeyword(this.keyWords));
        }
        searchPresenter.startNewSearch(keyWords);
    }
    
    private View.OnClickListener clickListener = new SearchActivityClickListener(this);

    @SuppressLint("NewApi")
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    if(rootView != null){
            // removeOnGlobalLayoutListener exists only from API 16 (JELLY_BEAN); older releases
            // need the deprecated removeGlobalOnLayoutListener, and the NewApi suppression covers
            // the newer call.
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
	            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }else{
	            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
            }
	    }
        if(searchPresenter != null){
            searchPresenter.destroy();
            searchPresenter = null;
        }
    }
    
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardVisibilityListener(this);
    
	@Override
	public final void onKeywordClick(RecentKeyword item) {
		// Fills the box with the tapped keyword and then clicks the search button, so a recent
		// keyword takes the same path as a manual search.
		this.searchBox.setSearchText(item.getKeyword());
		btnSearch.performClick();
	}

	@Override
	public final void showMessage(String s) {
		
	}

	public final void dismissProgress() {
		
	}
	
	private SearchBoxListener searchBoxListener = new SearchActivityCallback(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);
}
