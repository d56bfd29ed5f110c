/*
 * Handles taps on one bottom tab. Tapping the current tab again posts a TabSelectEvent; tapping
 * any other tab switches the pager without animation.
 */
package com.iflytek.readassistant.biz.home.main;

import android.view.View;

import com.iflytek.readassistant.biz.home.TabSelectEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

/**
 * Tab点击
 */
final class TabClickListener implements View.OnClickListener {
    final TabAdapter adapter;
    final int index;

    TabClickListener(TabAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // 点击当前已选中的Tab时发送事件，否则切换页面
        if (index == adapter.home.viewPager.getCurrentItem()) {
            EventBusManager.getBus(EventBusKeys.MAIN).post(new TabSelectEvent(index));
        } else {
            adapter.home.viewPager.setCurrentItem(index, false);
        }
    }
}
