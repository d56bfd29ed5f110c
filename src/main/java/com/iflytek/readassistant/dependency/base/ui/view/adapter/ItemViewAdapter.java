/*
 * Per-type view logic for GroupedRecyclerAdapter. Subclasses must create the view, while binding
 * is optional and does nothing unless overridden.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * GroupedRecyclerAdapter中某一类型条目的视图创建与数据绑定
 */
public abstract class ItemViewAdapter<V extends View, D> {

    protected abstract V createView(Context context, ViewGroup parent);

    /**
     * 绑定数据，默认不做处理
     */
    protected void bindView(V view, D data, int position) {
    }
}
