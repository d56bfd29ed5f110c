/*
 * Switches the ranking screen's status bar between opaque and transparent as the list scrolls. The
 * choice follows the title view's alpha for the current scroll offset.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.widget.AbsListView;

import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManagerImpl;

/**
 * 滚动事件监听
 */
final class RankArticleScrollListener implements AbsListView.OnScrollListener {
    final RankArticleActivity activity;

    RankArticleScrollListener(RankArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                               int totalItemCount) {
        // Only ListViewEx provides a scroll offset. For any other list type the status bar is left
        // unchanged.
        if (view instanceof ListViewEx) {
            ListViewEx listView = (ListViewEx) view;
            int scrollOffset = listView.getScrollOffset();
            float alpha = activity.titleView.calculateAlpha(scrollOffset);
            // A fully opaque title (alpha 1 or more) gets the skin's white background color, with
            // the night-mode state as the second argument. Any lower alpha gets a transparent bar
            // with false.
            if (alpha >= 1.0f) {
                activity.setStatusBarColor(
                        SkinManagerImpl.getInstance().getResources().getColor(R.color.color_white_bg),
                        NightModeManager.getInstance(activity.getApplicationContext()).isNightMode());
            } else {
                activity.setStatusBarColor(
                        activity.getResources().getColor(R.color.transparent), false);
            }
        }
    }
}
