package com.iflytek.ys.common.adapter;

/**
 * The result is returned from onLongClick, so true consumes the long press.
 */
public interface OnItemLongClickListener<DATA> {
    /**
     * @param item  被点击的item
     * @param subId 长按的view的id，通过MultiTypeListAdapter中.setOnItemLongClickListener设置
     */
    boolean onItemLongClick(DATA item, int subId);
}
