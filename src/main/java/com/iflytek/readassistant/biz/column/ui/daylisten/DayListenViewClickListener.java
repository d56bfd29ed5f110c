/*
 * Forwards a row click to the row's item listener with the row's current item. Nothing happens
 * until the adapter sets a listener.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.view.View;

final class DayListenViewClickListener implements View.OnClickListener {
    final DayListenView view;

    DayListenViewClickListener(DayListenView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        if (view.itemListener != null) {
            view.itemListener.onItemClick(view.item);
        }
    }
}
