/*
 * On every page selection this posts a ShowBroadcastBarEvent naming the host activity's class. It
 * also records a statistic for each tab. Tabs 0 to 2 are additionally saved through HomePagePrefs
 * as the start page. Tab 3 only records its statistic, so the previously saved start page stays.
 * Positions outside 0 to 3 only get the broadcast-bar event.
 */
package com.iflytek.readassistant.biz.home.main;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.base.event.ShowBroadcastBarEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;

/**
 * 首页tab页面切换监听
 */
final class HomePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final Home home;

    HomePageChangeListener(Home home) {
        this.home = home;
    }

    @Override
    public final void onPageSelected(int position) {
        // Posted for every position, before the per-tab work.
        String className = home.getComponentName().getClassName();
        EventBusManager.getBus(EventBusKeys.BROADCAST_BAR)
                .post(new ShowBroadcastBarEvent(className));

        // 第一页文档
        if (position == 0) {
            // Saved so that the next onCreate of Home reopens this tab.
            HomePagePrefs.setSelectedPage(position);
            // 统计“首页”Tab
            DefaultUmengEventHelper.recordEvent("homeDocument_oncreate");
            // 统计“首页”Tab
            DataStatisticsHelper.recordOpEvent("FT01001");
        } else if (1 == position) {
            // 第二页发现
            HomePagePrefs.setSelectedPage(position);
            // 统计“发现”Tab
            DataStatisticsHelper.recordOpEvent("FT03027");
        } else if (2 == position) {
            // 第三页听书
            HomePagePrefs.setSelectedPage(position);
            // 统计“听书”Tab
            DataStatisticsHelper.recordOpEvent("FT14006");
        } else if (3 == position) {
            // 统计“账号”Tab
            DataStatisticsHelper.recordOpEvent("FT04001");
        }
    }
}
