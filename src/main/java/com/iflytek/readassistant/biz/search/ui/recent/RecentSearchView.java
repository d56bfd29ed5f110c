/*
 * Shows the recent-search title and keyword list for a RecentKeywordsModel. bindData stores the
 * model and takes its type, then either hides the title and list when the model has no keywords or
 * calls refresh. addRecentSearch and ClearClickListener change the model and then call refresh,
 * which reloads the adapter from it. sourceType and searchModel are package-visible so
 * ClearClickListener can read them.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.iflytek.readassistant.biz.search.model.RecentKeywordsModel;
import com.iflytek.readassistant.biz.search.model.SearchMode;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 最近搜索
 */
public class RecentSearchView extends LinearLayout {

    private LinearLayout titleLayout;

    private View clearButton;

    /**
     * Stays KEYWORD_MODE unless a non-null model is bound; ClearClickListener uses it to pick the
     * statistics event.
     */
    int sourceType = SearchMode.KEYWORD_MODE;

    private ListView listView;

    private KeywordAdapter adapter;

    /**
     * Null until bindData; while it is null, adding a keyword and clearing do nothing.
     */
    RecentKeywordsModel searchModel;

    public RecentSearchView(Context context) {
        this(context, null);
    }

    public RecentSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecentSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recent_search, this);

        titleLayout = (LinearLayout) findViewById(R.id.layout_recent_search_title);
        clearButton = findViewById(R.id.btn_clear_recent);
        listView = (ListView) findViewById(R.id.lstview_search);
        adapter = new KeywordAdapter(context);
        listView.setAdapter(adapter);

        // The listener keeps this view and reads its model at click time, so it still works after
        // later bindData calls.
        clearButton.setOnClickListener(new ClearClickListener(this));
    }

    public final void bindData(RecentKeywordsModel searchModel) {
        this.searchModel = searchModel;

        if(null != searchModel){
            sourceType = searchModel.getType();
        }

        // INVISIBLE keeps the space the title and list took. A null model does not match here and
        // goes to refresh, which shows both and leaves the adapter unchanged.
        if (this.searchModel != null && CollectionUtils.isEmpty(searchModel.getKeywords())) {
            titleLayout.setVisibility(View.INVISIBLE);
            listView.setVisibility(View.INVISIBLE);
        } else {
            refresh();
        }
    }

    public final void setKeywordListener(OnKeywordClickListener listener) {
        adapter.setKeywordListener(listener);
    }

    public final void addRecentSearch(RecentKeyword keyword) {
        if (searchModel != null) {
            searchModel.addKeyword(keyword);
            refresh();
        }
    }


    /**
     * Always makes the title and list visible, even when the model now holds no keywords, then
     * replaces the adapter contents with the model's current list.
     */
    final void refresh() {
        titleLayout.setVisibility(View.VISIBLE);
        listView.setVisibility(View.VISIBLE);
        if (this.searchModel != null) {
            adapter.clearData();
            adapter.appendData(searchModel.getKeywords());
        }
    }

}
