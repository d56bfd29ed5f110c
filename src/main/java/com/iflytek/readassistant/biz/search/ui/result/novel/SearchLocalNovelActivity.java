/*
 * Screen that searches the user's local novels for a keyword. onCreate reads the keyword from the
 * intent and finishes at once if it is missing or empty. Otherwise it wires the back button,
 * search button and search box, and runs the first search. refreshSearchResult queries
 * NovelListController, switches between the grid and an error view, and feeds the results to the
 * adapter. ToolbarClickListener and ActivitySearchBoxListener reach the package-private
 * searchButton, searchBox and keyword fields to rerun the search with edited text.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

public class SearchLocalNovelActivity extends BaseActivity {

    // 返回图片按钮
    private View backButton;
    // 搜索按钮
    View searchButton;
    // 获取搜索词汇输入框
    ContentSearchBoxView searchBox;
    private LinearLayout contentPart;
    private GridView gridView;
    private ErrorView errorView;

    private LocalNovelSearchAdapter adapter;
    // 点击事件监听
    private View.OnClickListener clickListener = new ToolbarClickListener(this);
    private ActivitySearchBoxListener searchBoxListener = new ActivitySearchBoxListener(this);
    // 获取传入的搜索文字
    String keyword = null;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_search_local_novel);
        Intent intent = getIntent();
        // The keyword is assigned inside the condition; a null intent short-circuits, leaving
        // keyword null.
        if (intent == null
                || StringUtils.isEmpty(keyword = intent
                .getStringExtra("EXTRA_SEARCH_WORDS"))) {
            final String message = "数据解析失败";
            setSpeakerName(message);
            // Finishing and returning here means no views are looked up or wired when the input is
            // invalid.
            finish();
            return;
        }

        backButton = findViewById(R.id.imgview_back_btn);
        searchButton = findViewById(R.id.btn_search);
        searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
        contentPart = (LinearLayout) findViewById(R.id.search_local_novel_content_part);
        errorView = (ErrorView) findViewById(R.id.search_local_novel_error_view);
        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        adapter = new LocalNovelSearchAdapter(this);
        // The listener holds this activity; the adapter keeps it through setResultListener.
        adapter.setResultListener(new ActivityResultListener(this));
        gridView.setAdapter(adapter);
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        // 设置自定义搜索框参数
        searchBox.setSearchText(keyword);
        searchBox.setHintText("搜索本地小说");
        // 初始状态下不获取焦点
        searchBox.setEditFocus(false);
        searchBox.setSearchBoxListener(searchBoxListener);

        // Runs the initial search with the intent's keyword, so results show without a tap.
        refreshSearchResult();
    }

    /**
     * Reruns the search for the current keyword; for example, a keyword with no matches hides the
     * grid and shows the error view with the no-results text.
     */
    final void refreshSearchResult() {
        List<NovelItem> searchResult = NovelListController.getInstance().searchItems(keyword);
        if (CollectionUtils.isEmpty(searchResult)) {
            contentPart.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            // No click listener is passed, so the error view offers no retry action.
            errorView.showError((View.OnClickListener) null);
            errorView.setErrorText("暂无搜索结果");
        } else {
            contentPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }
        // Called in both branches, so an empty result also replaces whatever the grid showed
        // before.
        adapter.replaceData(searchResult);
    }
}
