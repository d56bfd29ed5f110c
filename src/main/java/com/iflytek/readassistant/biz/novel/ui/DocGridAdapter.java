/*
 * Serves as the shelf grid adapter's data source by reading the fragment's grid list view. An item
 * view is the list view child currently at that position, and the view type count equals how many
 * children are laid out at that moment.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.ys.common.ui.DataSource;

/**
 * @see DataSource
 */
final class DocGridAdapter implements DataSource {
    final NovelFragment fragment;

    DocGridAdapter(NovelFragment novelFragment) {
        fragment = novelFragment;
    }

    /**
     * @see DataSource#getItemView(int)
     */
    @Override
    public View getItemView(final int pos) {
        return fragment.docGridView.getListView().getChildAt(pos);
    }

    /**
     * @see DataSource#getItemCount()
     */
    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * @see DataSource#getViewTypeCount()
     */
    @Override
    public int getViewTypeCount() {
        return fragment.docGridView.getListView().getChildCount();
    }
}
