/*
 * Pager callback that passes each scroll, selection and scroll-state change straight to the
 * indicator, with the same arguments, and records a statistics event for each selected page.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

import net.lucode.hackware.magicindicator.b_2;

/**
 * tab页切换监听器
 */
final class PageChangeListener implements ViewPager.OnPageChangeListener {
    final DocumentFragment host;
    final b_2 indicator;

    PageChangeListener(DocumentFragment host, b_2 indicator) {
        this.host = host;
        this.indicator = indicator;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicator.a(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 1 and 2 each log their own event; position 0 and any other position fall back
        // to FT01077.
        DataStatisticsHelper.onEvent(position == 1 ? "FT01078"
                : (position == 2 ? "FT01079" : "FT01077"));
        indicator.a(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        indicator.b(state);
    }
}
