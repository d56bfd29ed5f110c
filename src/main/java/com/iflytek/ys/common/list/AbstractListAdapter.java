package com.iflytek.ys.common.list;

import android.widget.BaseAdapter;

import com.iflytek.ys.common.ui.CategoryPresenter;

/**
 * 列表的分类呈现者的基本实现
 *
 * @param <CATEGORY>
 * @param <CONTENT>
 */
public abstract class AbstractListAdapter<CATEGORY, CONTENT> extends BaseAdapter implements CategoryPresenter<CATEGORY, CONTENT> {

}
