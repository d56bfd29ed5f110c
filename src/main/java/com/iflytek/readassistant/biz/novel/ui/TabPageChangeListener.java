/*
 * Reacts to page changes in the add-local-file pager, where page 0 is the explorer tab and any
 * other page is the scan tab. It swaps the main and title colors between the two tab labels. It
 * notifies the current fragment when that fragment is of the expected type. It also records a tab
 * switch event with the page as its scene.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.support.v4.view.ViewPager;

import com.iflytek.readassistant.biz.home.main.fragment.LazyLoadFragment;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;

/**
 * 切换页签时更新标题颜色并通知当前页
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final AddLocalFileActivity activity;

    TabPageChangeListener(AddLocalFileActivity addLocalFileActivity) {
        this.activity = addLocalFileActivity;
    }

    /**
     * Scroll progress and scroll state are unused; only the selected page matters.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Only position 0 is the explorer, and every other position is handled as the scan tab.
        if (position == 0) {
            SkinViewFactory.wrapView(activity.explorerText)
                    .addAttr("textColor", R.color.ra_color_main)
                    .apply(false);
            SkinViewFactory.wrapView(activity.scanTxtText)
                    .addAttr("textColor", R.color.ra_color_title)
                    .apply(false);

            // The current fragment is checked for null and type before the explorer refresh.
            LazyLoadFragment currentFragment = activity.pagerAdapter.getCurrentFragment();
            if (currentFragment != null && currentFragment instanceof ExplorerFragment) {
                ((ExplorerFragment) currentFragment).refresh();
            }
            // Scene "0" marks a switch to the explorer tab, and "1" below marks a switch to the
            // scan tab.
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT01004",
                    EventExtraBuilder.newBuilder().putExtra("d_scene", "0"));
        } else {
            SkinViewFactory.wrapView(activity.explorerText)
                    .addAttr("textColor", R.color.ra_color_title)
                    .apply(false);
            SkinViewFactory.wrapView(activity.scanTxtText)
                    .addAttr("textColor", R.color.ra_color_main)
                    .apply(false);

            LazyLoadFragment currentFragment = activity.pagerAdapter.getCurrentFragment();
            // Only a LocalDocumentScanFragment gets onPageShown; any other fragment is skipped.
            if (currentFragment != null && currentFragment instanceof LocalDocumentScanFragment) {
                ((LocalDocumentScanFragment) currentFragment).onPageShown();
            }
            DataStatisticsHelper.recordOpEventWithBuilder(
                    "FT01004",
                    EventExtraBuilder.newBuilder().putExtra("d_scene", "1"));

            // The scan tab records a second event of its own besides the tab switch.
            DataStatisticsHelper.recordOpEvent("FT14015");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
