/*
 * Reacts to the search pager switching pages. The selected position is mapped through the
 * activity's searchTypes list to a category and handed to the search presenter, and a statistics
 * event is recorded. Scroll progress and scroll-state callbacks are ignored.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.dependency.statisitics.umeng.event.DefaultUmengEventHelper;

/**
 * 搜索页滑页监听器
 */

final class PageChangeListener implements ViewPager.OnPageChangeListener {

    final SearchActivity activity;

    PageChangeListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // The position indexes SearchActivity.searchTypes directly, so that list has to follow the
        // same page order as SearchPagerAdapter. setCurrentType also posts a type-change event
        // carrying the last keywords.
        activity.searchPresenter.setCurrentType(activity.searchTypes.get(position));

        // 记录统计数据
        if (1 == position) {
            DefaultUmengEventHelper.recordEvent("searchSubscribe_onCreate");
        } else {
            DefaultUmengEventHelper.recordEvent("searchArticle_onCreate");
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }
}
