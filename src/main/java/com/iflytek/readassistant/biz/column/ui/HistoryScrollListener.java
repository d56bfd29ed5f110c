/*
 * Tints the history screen's status bar as its list scrolls. The scroll offset gives the title
 * bar's alpha, and the status bar takes the skin's white background once the title is fully opaque
 * and is transparent before that.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

final class HistoryScrollListener implements AbsListView.OnScrollListener {

    final ColumnHistoryActivity activity;

    HistoryScrollListener(ColumnHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        //do nothing
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // The offset comes from ListViewEx, so scrolling any other list leaves the status bar as
        // it is.
        if (view instanceof ListViewEx) {
            ListViewEx listViewEx = (ListViewEx) view;
            int offset = listViewEx.getScrollOffset();
            float alpha = activity.titleView.calculateAlpha(offset);
            if (alpha >= 1) {
                // The opaque color comes from the skin manager's resources and is set together
                // with the night-mode flag, while the transparent color comes from the activity's
                // own resources.
                int color = SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg);
                activity.setStatusBarColor(color,
                        NightModeManager.getInstance(activity.getApplicationContext()).isNightMode());
            }
            else {
                activity.setStatusBarColorOnly(
                        activity.getResources().getColor(R.color.transparent));
            }
        }
    }
}
