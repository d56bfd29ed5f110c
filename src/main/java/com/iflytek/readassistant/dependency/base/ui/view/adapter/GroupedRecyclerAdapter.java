/*
 * Multi-type RecyclerView adapter over a flat list of ListItem entries, where each item's type
 * picks a registered ItemViewAdapter. setData flattens typed groups into that list, and setItems
 * swaps it in and refreshes. RecyclerView then reads the type at each position and has the
 * matching adapter create and bind the view. A type must be registered before items of that type
 * are shown.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * 按类型分组的RecyclerView Adapter：每个类型注册一个ItemViewAdapter，数据为ListItem列表
 */
public class GroupedRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keyed by view type; registering the same type again replaces the earlier adapter.
     */
    private final SparseArray<ItemViewAdapter> itemAdapters = new SparseArray<ItemViewAdapter>();
    /**
     * 当前数据
     */
    public List<ListItem> items = new ArrayList<ListItem>();
    /**
     * 同items
     */
    public List<ListItem> dataList = items;

    public final void registerItemAdapter(int type, ItemViewAdapter adapter) {
        itemAdapters.put(type, adapter);
    }

    public final void registerItemView(int type, ItemViewAdapter adapter) {
        registerItemAdapter(type, adapter);
    }

    public final void registerViewAdapter(int type, ItemViewAdapter adapter) {
        registerItemAdapter(type, adapter);
    }

    public final void addItemViewAdapter(int type, ItemViewAdapter adapter) {
        registerItemAdapter(type, adapter);
    }

    public final void setItems(List<ListItem> items) {
        // A null list becomes a new empty list, and dataList is re-pointed so that both fields
        // keep referring to the same list.
        this.items = items != null ? items : new ArrayList<ListItem>();
        this.dataList = this.items;
        notifyDataSetChanged();
    }

    /**
     * 按组设置数据：每个Pair为(类型, 数据)，数据为集合时每个元素一项
     */
    public final void setData(Pair<Integer, ?>[] groups) {
        List<ListItem> list = new ArrayList<ListItem>();
        if (groups != null) {
            for (Pair<Integer, ?> group : groups) {
                // Null groups and groups without a type are skipped.
                if (group == null || group.first == null) {
                    continue;
                }
                // A Collection is spread into one item per element, in iteration order, and any
                // other value, null included, becomes one item. For example, (1, [a, b]) and (2,
                // c) give items typed 1, 1, 2.
                if (group.second instanceof Collection) {
                    for (Object data : (Collection<?>) group.second) {
                        list.add(new ListItem(group.first, data));
                    }
                } else {
                    list.add(new ListItem(group.first, group.second));
                }
            }
        }
        setItems(list);
    }

    /**
     * 移除某一类型的全部条目（不刷新）
     */
    public final void removeItems(int type) {
        // Removes in place through the iterator; a list that does not support removal throws
        // UnsupportedOperationException. Nothing here notifies RecyclerView, so the caller must.
        Iterator<ListItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getType() == type) {
                iterator.remove();
            }
        }
    }

    public final void clearGroup(int type) {
        removeItems(type);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemViewAdapter adapter = itemAdapters.get(viewType);
        if (adapter == null) {
            // An unregistered type fails here rather than producing a holder with no view.
            throw new IllegalStateException("no ItemViewAdapter registered for type " + viewType);
        }
        View view = adapter.createView(parent.getContext(), parent);
        // ViewHolder is abstract, so an empty anonymous subclass wraps the created view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItem item = items.get(position);
        ItemViewAdapter adapter = itemAdapters.get(item.getType());
        if (adapter != null) {
            adapter.bindView(holder.itemView, item.getData(), position);
        }
    }
}
