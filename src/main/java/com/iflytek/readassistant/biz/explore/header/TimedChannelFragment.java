/*
 * Channel page that reloads its data through the abstract refresh method. Tab clicks always
 * refresh. Becoming visible or returning to the foreground refreshes only when the time
 * ExploreReadTimeRecorder stored for the channel is 30 minutes old or more, or lies in the future.
 * Lazy loading also records a channel-visit statistics event with the channel id and name.
 */
package com.iflytek.readassistant.biz.explore.header;

import com.iflytek.readassistant.biz.explore.tracking.ExploreReadTimeRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.content.ArticleSource;

/**
 * 描述：数据超过半小时未刷新时自动刷新的频道Fragment
 */
public abstract class TimedChannelFragment extends BaseChannelFragment {

    @Override
    public final void onTabClick() {
        super.onTabClick();
        refreshIfStale(ArticleSource.TAB_CLICK, true);
    }

    @Override
    public final void onExploreTabClick() {
        super.onExploreTabClick();
        refreshIfStale(ArticleSource.EXPLORE_TAB_CLICK, true);
    }

    @Override
    public void onExplorePageForeground() {
        super.onExplorePageForeground();
        refreshIfStale(ArticleSource.PAGE_FOREGROUND, false);
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        refreshIfStale(ArticleSource.PAGE_VISIBLE, false);
        // 频道访问打点
        // channel_id:频道id；
        // channel_name:频道名字。
        DataStatisticsHelper.recordOpEventWithBuilder("FT03030",
                EventExtraBuilder.newBuilder()
                        .putExtra("d_channel_id", getChannel().getId())
                        .putExtra("d_channel_name", getChannel().getName()));
    }

    /**
     * 强制刷新或数据过期时刷新
     */
    private void refreshIfStale(int source, boolean always) {
        if (!always) {
            long readTime = ExploreReadTimeRecorder.getInstance().getReadTime(getChannel());
            long duration = System.currentTimeMillis() - readTime;
            // 30 * 60 * 1000 is 1,800,000 ms. A read 10 minutes ago gives a duration of 600,000
            // and returns early. A stored time ahead of the clock makes the duration negative, so
            // the page does refresh.
            if (duration >= 0 && duration < 30 * 60 * 1000) {
                // 间隔时间不足半小时
                return;
            }
        }
        refresh(source);
    }

    /**
     * 刷新数据
     */
    public abstract void refresh(int source);
}
