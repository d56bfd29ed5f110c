/*
 * Reacts when the broadcast activity's pager lands on page index 1. If the lyric-page guide is
 * still visible, it hides it, stops its picture animation and stores false for the
 * show-lyric-guide flag, so later launches skip the guide. A statistics event is recorded on every
 * selection of that page, whether or not the guide was shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.core.settings.SettingsStore;

final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final BroadcastActivity activity;

    GuidePageChangeListener(BroadcastActivity broadcastActivity) {
        this.activity = broadcastActivity;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int i) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public final void onPageSelected(int i) {
        // Only the second page (index 1) matters; scroll callbacks are left empty.
        if (1 == i) {
            if (this.activity.lyricPageGuidePart.getVisibility() == View.VISIBLE) {
                this.activity.lyricPageGuidePart.setVisibility(View.GONE);
                this.activity.lyricPageGuidePic.clearAnimation();
                SettingsStore.getStore("FLYSETTING").putBoolean("com.iflytek.readassistant.voicereader.KEY_SHOW_LYRIC_PAGE_GUIDE", false);
            }
            DataStatisticsHelper.recordEvent("FT06030");
        }
    }
}
