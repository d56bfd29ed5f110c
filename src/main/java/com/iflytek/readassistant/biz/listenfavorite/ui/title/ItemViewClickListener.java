/*
 * Forwards a tap on a category row to the row's listener, passing the row's bound entry. It does
 * nothing when no listener is set.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.view.View;

final class ItemViewClickListener implements View.OnClickListener {

    final DocumentTitleItemView itemView;

    ItemViewClickListener(DocumentTitleItemView view) {
        itemView = view;
    }

    @Override
    public final void onClick(View v) {
        // item被点击回调
        if (itemView.itemClickListener != null) {
            itemView.itemClickListener.onClick(itemView.titleInfo);
        }
    }
}
