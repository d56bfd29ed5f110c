package com.iflytek.ys.common.adapter;

import android.view.View;

/**
 * view is the whole item view, not the clicked child; subId identifies the child.
 */
public interface OnItemClickListener<DATA> {
    /**
     * @param view  被绑定的view
     * @param item  被点击的item
     * @param subId 点击的子view的id，需要在MultiTypeListAdapter中.setOnItemClickListener中设置
     */
    void onItemClick(View view, DATA item, int subId);
}
