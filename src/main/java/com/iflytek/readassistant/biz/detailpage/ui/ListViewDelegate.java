/*
 * Draws the article-list row of DetailAdapter. It creates a fresh ListItemView, fills it with the
 * row's card list, and re-applies the skin on every bind.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import com.iflytek.readassistant.biz.detailpage.ui.view.ListItemView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemViewAdapter;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

final class ListViewDelegate extends ItemViewAdapter {
    ListViewDelegate(DetailAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final View createView(Context context, ViewGroup parent) {
        return new ListItemView(context);
    }

    @Override
    public final void bindView(View view, Object data, int position) {
        ListItemView itemView = (ListItemView)view;
        // The data is the List of CardsInfo that addArticleList wrapped in a ListItem.
        itemView.setItems((List)data);
        SkinViewFactory.wrapView(itemView).apply(true);
    }

    final DetailAdapter owner;
}
