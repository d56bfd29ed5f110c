/*
 * Shows at most three local novel search results in a grid, with a more button that opens the full
 * result screen. setResults filters and trims the list, then hands it to a
 * LocalNovelSearchAdapter. setSearchWords stores the query that MoreButtonClickListener reads when
 * the button is tapped, so it should be set before a tap can happen.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.search.ui.result.novel.LocalNovelSearchAdapter;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地小说搜索结果。
 *
 */
public class LocalNovelsSearchView extends LinearLayout {
    private GridView gridView;
    private LocalNovelSearchAdapter adapter;

    private LinearLayout moreButton;

    /**
     * Package-private so MoreButtonClickListener can read it at click time; it stays null until
     * setSearchWords is called.
     */
    String searchWords;

    public LocalNovelsSearchView(Context context) {
        this(context, null);
    }

    public LocalNovelsSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LocalNovelsSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Context context1 = getContext();
        LayoutInflater.from(context1).inflate(R.layout.ra_view_search_local_novel, this);

        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        moreButton = (LinearLayout) findViewById(R.id.search_local_novel_more_btn);
        // moreClickListener is already assigned here because Java runs field initializers right
        // after super() returns, before the rest of the constructor body.
        moreButton.setOnClickListener(moreClickListener);
        adapter = new LocalNovelSearchAdapter(context1);
        adapter.setResultListener(new LocalNovelsResultListener(this));
        gridView.setAdapter(adapter);
    }

    private View.OnClickListener moreClickListener = new MoreButtonClickListener(this);

    public final void setSearchWords(String searchWords) {
        this.searchWords = searchWords;
    }

    public final void setResults(List<NovelItem> novelItems) {
        // A null or empty list returns at once, leaving the previous grid contents and the button
        // state untouched.
        if (CollectionUtils.isEmpty(novelItems)) {
            return;
        }
        // The button check counts the raw list, nulls included, while the loop keeps only the
        // first three non-null items. For example, [a, null, b, c, d] shows the button and puts a,
        // b and c in the grid.
        if (novelItems.size() > 3) {
            moreButton.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.GONE);
        }
        List<NovelItem> itemList = new ArrayList<>();
        for (int i = 0; i < novelItems.size(); i++) {
            NovelItem novelItem = novelItems.get(i);
            if (null == novelItem) {
                continue;
            } else {
                if (itemList.size() >= 3) {
                    break;
                }
                itemList.add(novelItem);
            }
        }
        adapter.replaceData(itemList);
    }


}
