/*
 * Watches the guide pager's scrolling and keeps the helper's dragging flag true only while the
 * scrolled position is the adapter's last page; with four pages, dragging is true at position 3
 * and false at 0 to 2. Selection and scroll-state changes are ignored.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.iflytek.readassistant.biz.home.main.guide.page.GuideAdapter;

final class GuidePageListener implements OnPageChangeListener {
    final HomeUserGuideHelper guide;
    final GuideAdapter adapter;

    GuidePageListener(HomeUserGuideHelper guide, GuideAdapter adapter) {
        this.guide = guide;
        this.adapter = adapter;
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
        guide.dragging = arg0 == adapter.getCount() - 1;
    }

    @Override
    public final void onPageSelected(int arg0) {
    }
}
