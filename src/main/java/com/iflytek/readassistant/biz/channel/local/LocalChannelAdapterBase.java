/*
 * Base adapter holding the rows of the city list and answering position lookups for its
 * subclasses. setItems copies the given collection into its own list and refreshes the whole view.
 * Stable IDs are switched on and taken from each item's hashCode; LocalChannelItem does not
 * override hashCode, so each item object keeps one ID while it stays in the list.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 本地频道列表的适配器基类
 *
 */
public abstract class LocalChannelAdapterBase<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * 省市列表数据
     */
    private ArrayList<LocalChannelItem> items = new ArrayList<>();

    /**
     * 构造函数
     */
    public LocalChannelAdapterBase() {
        setHasStableIds(true);
    }

    /**
     * 设置条目
     * @param items 条目列表
     */
    public final void setItems(Collection<? extends LocalChannelItem> items) {
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * 获取条目
     * @param position 位置索引
     * @return 条目
     */
    public final LocalChannelItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // getItem throws for a position outside the list, as ArrayList.get does.
        return getItem(position).hashCode();
    }

    /**
     * 获取条目数量
     * @return 条目列表数量
     */
    @Override
    public int getItemCount() {
        return items.size();
    }
}
