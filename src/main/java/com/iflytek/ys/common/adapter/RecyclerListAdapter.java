/*
 * Counterpart of BaseListAdapter built on BaseRecyclerAdapter: it stores rows in a DataList, calls
 * notifyDataSetChanged only when a mutation reports a change, and maps the base class's
 * position-based hooks onto typed data. Subclasses implement createView and bindView, and
 * getViewType defaults every row to type 0.
 */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.view.View;

import com.iflytek.ys.core.data.DataCache;

import java.util.List;

/**
 * 基于{@link BaseRecyclerAdapter} 的快速实现类
 */
public abstract class RecyclerListAdapter<DATA, VIEW extends View> extends BaseRecyclerAdapter
		<VIEW> implements DataCache<DATA> {
    /**
     * Protected and non-final, so subclasses can reach or replace the backing cache.
     */
    protected DataCache<DATA> data;
    protected final Context context;

    public RecyclerListAdapter(Context context) {
        this.context = context;
        this.data = new DataList<>();
    }

    @Override
    public final boolean replaceData(List<DATA> items) {
        boolean result = data.replaceData(items);
        if (result) {
            notifyDataSetChanged();
        }
        return result;
    }

    @Override
    public final boolean appendData(List<DATA> items) {
        boolean result = data.appendData(items);
        if (result) {
            notifyDataSetChanged();
        }
        return result;
    }

    @Override
    public final boolean clearData() {
        boolean result = data.clearData();
        if (result) {
            notifyDataSetChanged();
        }
        return result;
    }

    @Override
    public final DATA getData(int position) {
        return data.getData(position);
    }

    @Override
    public final List<DATA> getDataList() {
        return data.getDataList();
    }

    @Override
    public final int getDataCount() {
        return data.getDataCount();
    }

    /**
     * The row's data is resolved first, so an out-of-range position passes null to getViewType.
     */
    @Override
    protected final int getItemType(int position) {
        return getViewType(data.getData(position));
    }

    protected int getViewType(DATA item) {
        return 0;
    }

    /**
     * bindView takes position before viewType, the reverse of BaseListAdapter.bindView.
     */
    @Override
    protected final void bindItemView(VIEW view, int position, int viewType) {
        bindView(view, data.getData(position), position, viewType);
    }

    protected abstract void bindView(VIEW view, DATA data, int position, int viewType);

    /**
     * getItemData and getItemDataCount return the same values as getData and getDataCount.
     */
    @Override
    public final DATA getItemData(int position) {
        return data.getData(position);
    }

    @Override
    public final int getItemDataCount() {
        return data.getDataCount();
    }

    @Override
    protected abstract VIEW createView(int viewType);
}
