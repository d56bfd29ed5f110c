/*
 * Keeps the delete screen's allSelected flag in step after one item's selection changes. The flag
 * becomes false when every item is selected, for example 3 of 3, and true otherwise. The activity
 * then refreshes its selection display and an event is recorded.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class SelectionChangeListener implements OnSelectionChangedListener {
    final FileDocDeleteActivity activity;

    SelectionChangeListener(final FileDocDeleteActivity fileDocDeleteActivity) {
        activity = fileDocDeleteActivity;
    }

    @Override
    public void onSelectionChanged() {
        if (activity.docAdapter.getSelectedItems().size() == activity.docAdapter.getDataCount()) {
            activity.allSelected = false;
        } else {
            activity.allSelected = true;
        }
        activity.updateSelectState();
        DataStatisticsHelper.recordOpEvent("FT14019");
    }
}
