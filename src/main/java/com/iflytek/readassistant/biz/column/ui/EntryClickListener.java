/*
 * Forwards a tap on a column entry item to the item's check listener along with that item's column
 * info, and ignores the tap when no listener is set.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

final class EntryClickListener implements View.OnClickListener {

    final ColumnEntryItemView view;

    EntryClickListener(ColumnEntryItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.checkListener != null) {
            view.checkListener.onCheckItem(view.columnInfo);
        }
    }
}
