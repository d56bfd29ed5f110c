/*
 * Toggles every item in the delete screen's list at once, with the activity's allSelected flag
 * choosing the direction. It writes each item's downloading flag through NovelItemHolder,
 * refreshes the adapter, flips allSelected and asks the activity to update its selection display.
 * It then records an analytics event.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.biz.novel.model.NovelItemHolder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

/**
 * @see View.OnClickListener
 */
final class SelectAllClickListener implements View.OnClickListener {
    final FileDocDeleteActivity activity;

    SelectAllClickListener(final FileDocDeleteActivity fileDocDeleteActivity) {
        activity = fileDocDeleteActivity;
    }

    /**
     * @see View.OnClickListener#onClick(View)
     */
    @Override
    public void onClick(final View v) {
        // If allSelected is true, every item gets setDownloading(true) and the flag becomes false.
        // Otherwise every item gets false and the flag becomes true.
        if (activity.allSelected) {
            FileDeleteAdapter adapter = activity.docAdapter;
            for (int i = 0; i < adapter.getDataCount(); i++) {
                ((NovelItemHolder) adapter.getData(i)).setDownloading(true);
            }
            adapter.notifyDataSetChanged();
            activity.allSelected = false;
        } else {
            FileDeleteAdapter adapter = activity.docAdapter;
            for (int i = 0; i < adapter.getDataCount(); i++) {
                ((NovelItemHolder) adapter.getData(i)).setDownloading(false);
            }
            adapter.notifyDataSetChanged();
            activity.allSelected = true;
        }
        activity.updateSelectState();
        DataStatisticsHelper.recordOpEvent("FT14018");
    }
}
