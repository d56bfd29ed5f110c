/*
 * Forwards list scroll events from a NewsChannelFragment to its AdsShowTracker. Both callbacks
 * return early while the channel is not visible. onScroll then passes the first visible position
 * so the tracker can check exposure again.
 */
package com.iflytek.readassistant.biz.news.channel;

import android.widget.AbsListView;

import com.iflytek.ys.core.util.log.Logger;

final  class NewsScrollListener implements AbsListView.OnScrollListener {

    final  NewsChannelFragment  fragment;

    NewsScrollListener( NewsChannelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Scroll-state changes only log; exposure checks are triggered only by the position passed
        // in onScroll.
        if (!fragment.isChannelVisible()) {
            Logger.debug("NewsFragment", "onScrollStateChanged()| channel not visible, return");
            return;
        }
        if (fragment.adsTracker != null) {
            Logger.debug("UCAdsReportHelper", "onScrollStateChanged()| scrollState= " + scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (!fragment.isChannelVisible()) {
            Logger.debug("NewsFragment", "onScroll()| channel not visible, return");
            return;
        }
        if (fragment.adsTracker != null) {
            fragment.adsTracker.onScrollPositionChanged(view, firstVisibleItem);
        }
    }
}
