package com.iflytek.readassistant.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.business.search.SearchConfigManager;
import com.iflytek.readassistant.business.search.SearchEntry;
import com.iflytek.readassistant.business.search.SearchType;
import com.iflytek.readassistant.dependency.statisitics.EventStatistics;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.search.presenter.SearchPresenter;
import com.iflytek.readassistant.ui.search.recent.RecentSearchItem;
import com.iflytek.readassistant.ui.search.recent.RecentSearchListener;
import com.iflytek.readassistant.ui.search.recent.RecentSearchView;
import com.iflytek.readassistant.ui.search.result.SearchResultListener;
import com.iflytek.readassistant.ui.speech.broadcast.broadcast.ui.customview.BroadcastBar;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;
import com.iflytek.ys.common.skin.manager.attr.SkinAttribute;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.system.SystemVersion;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 搜索界面
 * 
 */
public class SearchActivity extends BaseActivity implements SearchResultListener, RecentSearchListener {


	View rootView;
	ContentSearchBoxView searchBoxView;//搜索框
	View btnSearch;//搜索按钮
	private RecentSearchView recentSearchView;//最近搜索界面

	private LinearLayout searchResultLayout;//搜索结果区域
	ViewPager viewPager;

	BroadcastBar broadcastBar;

	SearchPresenter searchPresenter;

	List<SearchType> searchTypes = new ArrayList<SearchType>();

	private String keyWords = null;//输入关键词

	private SearchType searchType = SearchType.article;//默认初始搜索类型为文章
	
	private SearchEntry searchEntry;

    /**
     * This order gives pager positions 0, 1 and 2, which match the setCurrentItem calls in
     * onCreate.
     */
    public SearchActivity() {
        searchTypes.add(SearchType.article);
        searchTypes.add(SearchType.subscribe);
        searchTypes.add(SearchType.novel);
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        setContentView(R.layout.ra_activity_search);

        Intent intent = this.getIntent();
        boolean hasPrepared = false;
        // Only EXTRA_SEARCH_ENTRY is required. The keyword may be null, and a missing type falls
        // back to article.
        if(intent == null){
            hasPrepared = false;
        }else{
            keyWords = intent.getStringExtra("EXTRA_KEY_WORDS");

            searchType = (SearchType) intent.getSerializableExtra("EXTRA_SEARCH_TYPE");
            this.searchEntry = (SearchEntry) intent.getSerializableExtra("EXTRA_SEARCH_ENTRY");
            if(searchType == null){
                searchType = SearchType.article;
            }
            if(searchEntry == null){
            	hasPrepared = false;
            }else{
            	// The entry is stored before the pager adapter and presenter are created.
            	SearchEntryHolder.setEntry(searchEntry);
            	hasPrepared = true;
            }
        }
        if(!hasPrepared){
            showToast("数据解析失败");
            finish();
            // The early return skips all view setup. onDestroy null-checks rootView and
            // searchPresenter for this path.
            return;
        }

        rootView = (View) findViewById(R.id.search_root);
        
	
	    (findViewById(R.id.imgview_back_btn)).setOnClickListener(clickListener);
	    searchBoxView = (ContentSearchBoxView) findViewById(R.id.content_search_box);
	    searchBoxView.setSearchCallback(searchBoxListener);
	    searchBoxView.setHintText(SearchConfigManager.getInstance().getDefaultHint());

	    btnSearch = (View) findViewById(R.id.btn_search);
	    recentSearchView = (RecentSearchView) findViewById(R.id.recent_search_view);
	    recentSearchView.setListener(this);

	    searchResultLayout = (LinearLayout) findViewById(R.id.layout_search_result);

	    viewPager = (ViewPager) findViewById(R.id.view_pager_search_result);

	    viewPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));//设置适配器
		
		broadcastBar = (BroadcastBar) findViewById(R.id.broadcast_bar);
		viewPager.addOnPageChangeListener(pageChangeListener);//设置页面变化监听
		// A limit of 2 keeps all three result pages alive while switching.
		viewPager.setOffscreenPageLimit(2);//设置viewPager左右缓存页面数量 	

        MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.a();
        SkinBuilder.with(commonNavigator).addAttributes(new SkinAttribute[]{
		        new SkinAttribute("commonNavigatorChange")
        });
        commonNavigator.setAdapter(new SearchNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
	    
	    btnSearch.setOnClickListener(clickListener);
	    // This listener is removed in onDestroy.
	    rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

	    searchPresenter = new SearchPresenter();
	    searchPresenter.attachView(this);

        // Article makes no setSearchType call and leaves the pager at position 0.
        switch (searchType) {
            case subscribe:
                searchPresenter.setSearchType(SearchType.subscribe);
                this.viewPager.setCurrentItem(1);
                break;
            case novel:
                searchPresenter.setSearchType(SearchType.novel);
                this.viewPager.setCurrentItem(2);
                break;
            default:
	    }

        // A keyword from the intent is filled in and searched at once with the keyboard hidden;
        // otherwise the box takes focus and the keyboard opens.
        if(keyWords != null){
            searchBoxView.setInputText2(keyWords);
            searchBoxView.switchFocus2(false);
            search(keyWords);
        }else{
            getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            searchBoxView.switchFocus2(true);
        }
        
        EventStatistics.onEvent("FT08001");
        
    }

    @Override
    protected final boolean hasOwnTitleBar() {
	    return true;
    }

    @Override
    protected final boolean showsBroadcastBar() {
	    return false;
    }

    @Override
    public final void showContentView() {
	    searchResultLayout.setVisibility(View.VISIBLE);
	    recentSearchView.setVisibility(View.GONE);
    }

    /**
     * The keyword is trimmed, so "  news " becomes "news". A null or empty keyword is not added to
     * recent searches but is still passed to the presenter.
     */
    final void search(String keyword) {
        if(keyword != null){
            keyword = keyword.trim();
        }
        this.keyWords = keyword;//关键词
        if(!StringUtils.isEmpty(this.keyWords)){
            recentSearchView.addRecentSearch(new RecentSearchItem(this.keyWords));
        }
        searchPresenter.search(keyWords);
    }
    
    private View.OnClickListener clickListener = new SearchButtonClickListener(this);

    @SuppressLint("NewApi")
	@Override
    protected void onDestroy() {
	    super.onDestroy();
	    if(rootView != null){
            // removeOnGlobalLayoutListener exists only from API 16; older versions need the
            // deprecated name.
            if(SystemVersion.isAtLeastJellyBean()) {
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
    
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new RootLayoutListener(this);
    
	@Override
	public final void onRecentSearchClick(RecentSearchItem item) {
		this.searchBoxView.setInputText2(item.getKeyword());
		// performClick sends the recent keyword through the same path as the search button.
		btnSearch.performClick();
	}

	@Override
	public final void showMessage(String s) {
		
	}

	@Override
	public final void dismissProgress() {
		
	}
	
	/**
	 * These are field initializers, so they are set before onCreate hands them to views.
	 */
	private SearchBoxCallback searchBoxListener = new SearchBoxHandler(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new SearchPageChangeListener(this);
}
