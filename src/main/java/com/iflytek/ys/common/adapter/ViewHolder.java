/*
 * Pairs an item view and its position with the owning adapter; only the owner is final.
 */
package com.iflytek.ys.common.adapter;

import android.view.View;

final class ViewHolder {
    View view;
    int position;
    final BaseRecyclerAdapter owner;

    public ViewHolder(BaseRecyclerAdapter owner, View view, int position) {
        this.owner = owner;
        this.view = view;
        this.position = position;
    }
}
