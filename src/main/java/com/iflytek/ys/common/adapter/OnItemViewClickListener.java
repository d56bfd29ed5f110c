package com.iflytek.ys.common.adapter;

import android.view.View;

/**
 * Click on a view inside a list item: the clicked view, the item's data and the id of the
 * clicked child.
 */
public interface OnItemViewClickListener {
    void onItemClick(View view, Object item, int viewId);
}
