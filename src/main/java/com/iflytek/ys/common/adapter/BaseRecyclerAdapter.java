package com.iflytek.ys.common.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * RecyclerView adapter whose items are plain views: subclasses create the view of a type and bind
 * an item into it.
 */
public abstract class BaseRecyclerAdapter<VIEW extends View> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected abstract VIEW createView(int viewType);

    protected abstract void bindItemView(VIEW view, int position, int viewType);

    protected int getItemType(int position) {
        return 0;
    }

    public abstract Object getItemData(int position);

    public abstract int getItemDataCount();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(createView(viewType)) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemView((VIEW) holder.itemView, position, holder.getItemViewType());
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public int getItemCount() {
        return getItemDataCount();
    }
}
