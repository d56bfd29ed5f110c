/*
 * Switches the speaker dialog's pager to the tapped tab's page, with no animation. The index is
 * the tab position that TabIndicatorAdapter assigned.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.view.View;

/**
 * Tab的点击事件监听器
 */
final class TabClickListener implements View.OnClickListener {

    /**
     * 外部引用类
     */
    final TabIndicatorAdapter adapter;

    /**
     * 选择某个Tab
     */
    final int index;

    TabClickListener(TabIndicatorAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // Tab and page indexes match one to one because both adapters count tabTitles.
        adapter.dialog.viewPager.setCurrentItem(index, false);
    }
}
