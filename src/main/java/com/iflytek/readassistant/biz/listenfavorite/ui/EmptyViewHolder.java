/*
 * Wraps a bare view with nothing to bind; the adapter uses it for the list's placeholder row.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class EmptyViewHolder
        extends RecyclerView.ViewHolder {
    public EmptyViewHolder(View itemView) {
        super(itemView);
    }
}
