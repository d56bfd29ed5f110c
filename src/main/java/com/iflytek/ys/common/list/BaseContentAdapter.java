/*
 * Base ListView adapter that shows a ListCache of IndexedItem entries for one category.
 * setCategory swaps in both the category and its cache and notifies the view; release and reset
 * drop them again. Subclasses supply computeItemId and the row views. getCount, getItem and
 * getItemId read straight from the current cache.
 */
package com.iflytek.ys.common.list;

import android.content.Context;

import com.iflytek.ys.common.cache.ListCache;
import com.iflytek.ys.common.holder.IndexedItem;
import com.iflytek.ys.common.ui.CategoryListener;
import com.iflytek.ys.common.ui.DataSource;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 基础的列表内容适配器
 *
 * @param <CATEGORY>
 * @param <CONTENT>
 */
public abstract class BaseContentAdapter<CATEGORY, CONTENT> extends AbstractListAdapter<CATEGORY, CONTENT> {

    // 上下文
    public final Context context;

    /**
     * 构造
     */
    public BaseContentAdapter(Context context) {
        this.context = context;
    }

    /**
     * 分类监听器
     */
    protected CategoryListener<CATEGORY> categoryListener;

    /**
     * 状态监听器
     */
    protected DataSource stateListener;

    /**
     * 当前列表类别
     */
    protected CATEGORY category;

    @Override
    public final void setCategoryListener(CategoryListener<CATEGORY> listener) {
        this.categoryListener = listener;
    }

    @Override
    public final void setDataSource(DataSource listener) {
        this.stateListener = listener;
    }

    /**
     * 列表/集合数据缓存实例
     */
    public ListCache<IndexedItem<CONTENT>> contents;

    @Override
    public final void setCategory(CATEGORY category, ListCache<IndexedItem<CONTENT>> contents) {
        // Category and cache are both set before notifying, so the redraw reads the new pair.
        this.category = category;
        this.contents = contents;
        this.notifyDataSetChanged();
    }

    /**
     * 数据改变通知
     */
    public void onDataChanged() {
    }

    /**
     * 释放集合/列表数据
     */
    @Override
    public final void release() {
        this.contents = null;
        this.category = null;
        this.notifyDataSetChanged();
    }

    /**
     * 重置控制器状态
     */
    @Override
    public void reset() {
        Logger.debug("BaseContentAdapter", "destroy()");
        release();
        // Unlike release, reset also drops the category listener; the data source stays set.
        categoryListener = null;
    }

    @Override
    public int getCount() {
        // A released or never-set cache reports zero rows.
        return contents == null ? 0 : contents.size();
    }

    @Override
    public Object getItem(int position) {
        // Assumes contents is set; getCount reports 0 rows when it is not.
        return contents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the subclass, which is given both the position and the cached item.
        return computeItemId(position, contents.get(position));
    }

    /**
     * 计算ID
     */
    abstract protected long computeItemId(int position, IndexedItem<CONTENT> item);
}
