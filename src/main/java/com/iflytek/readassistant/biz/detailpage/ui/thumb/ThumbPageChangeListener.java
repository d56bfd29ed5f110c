/*
 * Forwards page selections from the preview pager to the activity's pageCallback and ignores
 * scroll progress and scroll-state changes.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.support.v4.view.ViewPager;

final class ThumbPageChangeListener implements ViewPager.OnPageChangeListener {

    final ThumbPreviewActivity activity;

    ThumbPageChangeListener(ThumbPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float percent, int positionOffsetPixels) {
    }

    /**
     * The selected position is not passed on; the callback reads the pager's current item itself.
     */
    @Override
    public final void onPageSelected(int selecter) {
        if (activity.pageCallback != null) {
            activity.pageCallback.onPageSelected();
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
