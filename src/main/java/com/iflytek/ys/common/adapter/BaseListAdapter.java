/*
 * Generic ListView adapter that keeps its rows in a DataList and exposes them through both the
 * BaseAdapter methods and the DataCache interface. Mutations go to the cache and refresh the list
 * only when the cache reports a change; getView reuses a recycled view or asks the subclass to
 * create one for the row's type, then has the subclass bind the row's data. Subclasses supply
 * createView, bindView and getItemKey.
 */
package com.iflytek.ys.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.ys.core.data.DataCache;

import java.util.List;

/**
 * 通用的数据适配器，基于 {@link BaseAdapter}
 */
public abstract class BaseListAdapter<DATA, VIEW extends View> extends BaseAdapter implements DataCache<DATA> {
    public final Context context;
    /**
     * Backing store; every read and write delegates to it.
     */
    private DataCache<DATA> data;

    public BaseListAdapter(Context context) {
        this.context = context;
        this.data = new DataList<DATA>();
    }

    /**
     * notifyDataSetChanged fires only when the cache reports that the contents changed.
     */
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
    public final int getDataCount() {
        return data.getDataCount();
    }

    @Override
    public final List<DATA> getDataList() {
        return data.getDataList();
    }

    @Override
    public final int getItemViewType(int position) {
        return getViewType(data.getData(position));
    }

    /**
     * A subclass returning values other than 0 must also override getViewTypeCount, since
     * BaseAdapter expects types in the range 0 to count minus one.
     */
    protected int getViewType(DATA item) {
        return 0;
    }

    @Override
    public int getCount() {
        return data.getDataCount();
    }

    @Override
    public Object getItem(int position) {
        return data.getData(position);
    }

    /**
     * The row id comes from the subclass key, not from the position.
     */
    @Override
    public long getItemId(int position) {
        return getItemKey(data.getData(position));
    }

    /**
     * A null convertView triggers createView, while a recycled one is rebound as is, so bindView
     * must reset everything it sets; the unchecked cast requires every row view to be of type
     * VIEW.
     */
    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        DATA item = data.getData(position);
        int itemType = getItemViewType(position);

        if (convertView == null) {
            convertView = createView(itemType);
        }
        bindView((VIEW) convertView, item, itemType, position);
        return convertView;
    }

    protected abstract VIEW createView(int viewType);

    protected abstract void bindView(VIEW view, DATA data, int viewType, int position);

    protected abstract long getItemKey(DATA data);

}
