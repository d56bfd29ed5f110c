/*
 * Per-row click listener that looks up the row's data by its stored position and reports the row
 * root view and the clicked child's id.
 */
package com.iflytek.ys.common.adapter;

import android.view.View;

final class ItemClickWrapper implements View.OnClickListener {
    final MultiTypeListAdapter adapter;
    final OnItemClickListener listener;
    final int position;
    final int viewType;
    final View itemView;

    ItemClickWrapper(MultiTypeListAdapter adapter, OnItemClickListener listener, int position, int viewType, View itemView) {
        this.adapter = adapter;
        this.listener = listener;
        this.position = position;
        this.viewType = viewType;
        this.itemView = itemView;
    }

    /**
     * Data is fetched at click time, so it reflects the adapter's current contents at that
     * position, possibly null.
     */
    @Override
    public final void onClick(View v) {
        listener.onItemClick(itemView, adapter.getData(position), v.getId());
    }

}
