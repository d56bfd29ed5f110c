/*
 * Toggles one article's membership in the activity's selection map when its row is tapped. It
 * marks the row view selected or not at once, instead of rebinding the list, and then asks the
 * activity to update its buttons for the new selection.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.route.content.DocumentItem;

/**
 * @Description: 单击布局
 */
final class ItemClickListener implements View.OnClickListener{
    final DocumentItemAdapter adapter;
    final DocumentItem article;

    ItemClickListener(DocumentItemAdapter adapter, DocumentItem article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public final void onClick(View v) {
        if (adapter.activity.selectedItems.containsKey(article)) {
            adapter.activity.selectedItems.remove(article);
            v.setSelected(false);
        } else {
            adapter.activity.selectedItems.put(article, true);
            v.setSelected(true);
        }
        adapter.activity.updateButtons();
    }
}
