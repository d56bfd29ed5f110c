/*
 * Every click this listener receives asks the activity's presenter to refresh the column history,
 * whichever view was clicked.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.view.View;

final class HistoryClickListener implements View.OnClickListener {

    final ColumnHistoryActivity activity;

    HistoryClickListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.refreshHistory();
    }
}
