/*
 * Long-click counterpart of ItemClickWrapper: fetches the row's current data by stored position
 * and passes it with the pressed view's id.
 */
package com.iflytek.ys.common.adapter;

import android.view.View;

final class ItemLongClickWrapper implements View.OnLongClickListener {
    final MultiTypeListAdapter adapter;
    final OnItemLongClickListener listener;
    final int position;
    final int viewType;
    final View itemView;

    ItemLongClickWrapper(MultiTypeListAdapter adapter, OnItemLongClickListener listener, int position, int viewType, View itemView) {
        this.adapter = adapter;
        this.listener = listener;
        this.position = position;
        this.viewType = viewType;
        this.itemView = itemView;
    }

    /**
     * Returns the listener's result, which tells Android whether the long click was consumed.
     */
    @Override
    public final boolean onLongClick(View v) {
        return listener.onItemLongClick(adapter.getData(position), v.getId());
    }
}
