/*
 * Grid content view for the bookshelf. setCategory takes a snapshot of the list cache and gives it
 * to the adapter, but only when the adapter is a BaseListAdapter. refresh repeats that with the
 * stored cache. The other ContentView callbacks are empty.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.adapter.BaseListAdapter;
import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.ContentView;

import java.util.ArrayList;
import java.util.List;

/**
 * 书架网格：显示列表控制器交来的书籍
 */
public class FileDocGridView extends FrameLayout implements ContentView<Object, NovelItem> {

    private GridViewForScrollView gridView;
    private ListAdapter adapter;
    private CategoryListener<Object> categoryListener;
    private ListCache<IndexedItem<NovelItem>> cache;

    public FileDocGridView(Context context) {
        this(context, null);
    }

    public FileDocGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_doc_gridview, this, true);
        gridView = findViewById(R.id.homegridview_file_doc_content);
    }

    /**
     * Exposes the inner grid to callers that need the AbsListView itself.
     */
    public android.widget.AbsListView getListView() {
        return gridView;
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        gridView.setAdapter(adapter);
    }

    @Override
    public void setPosition(int position) {
        gridView.setSelection(position);
    }

    @Override
    public void setCategoryListener(CategoryListener<Object> l) {
        this.categoryListener = l;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setCategory(Object category, ListCache<IndexedItem<NovelItem>> cache) {
        this.cache = cache;
        if (adapter instanceof BaseListAdapter) {
            // A null cache gives the adapter an empty list. Any other adapter type is left
            // untouched, though the cache is still stored.
            List<IndexedItem<NovelItem>> items = cache == null
                    ? new ArrayList<IndexedItem<NovelItem>>() : cache.snapshot();
            ((BaseListAdapter<IndexedItem<NovelItem>, ?>) adapter).replaceData(items);
        }
    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    /**
     * 按控制器中的数据重新显示
     */
    @Override
    public void refresh() {
        // Repeats setCategory with the last stored cache. After release that cache is null, so the
        // grid is emptied.
        setCategory(null, cache);
    }

    @Override
    public void setEmpty(boolean empty) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public void showError() {
    }

    @Override
    public void onStop() {
    }

    public void release() {
        categoryListener = null;
        cache = null;
        // Detaches the adapter from the grid. The adapter field itself is kept.
        gridView.setAdapter(null);
    }
}
