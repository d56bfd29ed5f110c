/*
 * Records ad exposures in a list view. An ad row counts as shown when at least half of its height
 * lies inside the list's visible rect, and then its impression URLs go to AdsReportUtils. The
 * visible flag gates scroll-driven passes: it starts true, is set again whenever the first visible
 * position changes, and is cleared after a pass that reported at least one ad. This stops repeated
 * callbacks at an unchanged position from reporting again. reportOnVisible skips the gate and
 * always runs a pass.
 */
package com.iflytek.readassistant.biz.news.ads;

import android.graphics.Rect;
import android.view.View;
import android.widget.AbsListView;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ads.CommonAdsView;
import com.iflytek.readassistant.route.content.AdInfo;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 广告展示上报统计
 *
 */
public final class AdsShowTracker {
    public AdsShowTracker() {
        visible = true;
        lastFirstVisibleItem = 0;
    }

    /**
     * 是否需要统计广告曝光
     */
    private boolean visible;

    //最后的第一个可见的条目
    private int lastFirstVisibleItem;


    /**
     * 频道可见时统计广告曝光
     */
    public void reportOnVisible(AbsListView listView) {
        Logger.debug("UCAdsReportHelper", "onVisible()");
        recordVisibleAds(listView);
    }

    /**
     * 当滑动位置改变时，重新计算广告曝光
     *
     * @param absListView
     * @param firstVisibleItem 统计出可见的第一个item，然后跟上次的第一个item比较，如果不同则代表滑动变化了，如果相同，则不需要后续操作
     */
    public void onScrollPositionChanged(AbsListView absListView, int firstVisibleItem) {

        // A different first position means the list has scrolled, so the gate opens again. For
        // example, a change from 3 to 4 sets visible true even after an earlier report.
        if (firstVisibleItem != lastFirstVisibleItem) {
            visible = true;
        }
        lastFirstVisibleItem = firstVisibleItem;

        if (visible) {
            recordVisibleAds(absListView);
        }
    }
    /**
     * 记录广告的曝光
     *
     * @param absListView
     */
    private void recordVisibleAds(AbsListView absListView) {
        boolean hasStatAd = false;
        Rect rect = new Rect();
        absListView.getGlobalVisibleRect(rect);

        for (int i = 0; i < absListView.getChildCount(); i++) {
            View v = absListView.getChildAt(i);
            if (!(v instanceof CommonAdsView)) {
                continue;
            }

            final CommonAdsView adsView = (CommonAdsView) v;
            // Skipped while isRefreshing() is true; after a report startRefresh() is called on the
            // view, so the same view is not counted again while it still reports refreshing.
            if (adsView.isRefreshing()) {
                continue;
            }

            Rect childRect = new Rect();
            v.getGlobalVisibleRect(childRect);
            int childHeight = v.getHeight();
            // Example: list rect bottom 1000, child top 960, height 100. Then 960 + 50 >= 1000, so
            // less than half shows and the child is skipped; with top 940, 990 < 1000 and it
            // counts.
            boolean show50Percent = true;
            //广告条目的1/2显示在列表视图内
            if (childRect.top + (childHeight * 0.5f) >= rect.bottom
                    || childRect.bottom - (childHeight * 0.5f) <= rect.top) {
                show50Percent = false;
            }

            if (show50Percent) {
                Logger.debug("UCAdsReportHelper", "recordAdsShow()| show >= 50%, need stat");
                hasStatAd = true;
                CardsInfo ucCardsInfo = ((CommonAdsView) v).getArticle();
                if (ucCardsInfo != null) {
                    AdInfo adInfo = ucCardsInfo.getFirstAdInfo();
                    if (adInfo != null) {
                        AdsReportUtils.reportUrls(adInfo.getShowImpressionUrls());
                    }
                }

                adsView.startRefresh();
            }
        }

        // The gate closes only when some ad was reported; a pass with no half-visible ad leaves it
        // open, so later scroll callbacks at the same position keep checking.
        if (hasStatAd) {
            this.visible = false;
        }
    }
}
