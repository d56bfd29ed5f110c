/*
 * Builds the speaker dialog's pages. Position 0 is a high-quality speaker list and any other
 * position is the offline list. Each page preselects the dialog's pending speaker, is wired to its
 * tab's listener, and is stored on the dialog as highQualityTab or freeDataTab. Those stored
 * references are how the listeners, dismiss and the event handler reach the pages.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OfflineSpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerChooseView;

/**
 * 发声人切换导航界面的适配器
 */
final class SpeakerPagerAdapter extends PagerAdapter {

    /**
     * 外部引用类
     */
    final SpeakerChooseDialog dialog;

    SpeakerPagerAdapter(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public int getCount() {
        // The page count follows tabTitles. With two titles this gives positions 0 and 1, matching
        // the two branches in instantiateItem.
        return dialog.tabTitles.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout view;
        // Any position other than 0 builds the offline page.
        if (position == 0) {
            // 高品质选项
            SpeakerChooseView highQualityView = new SpeakerChooseView(dialog.activity);
            view = highQualityView;
            // The page opens with the dialog's current pending speaker selected. A rebuilt page
            // therefore shows the latest pick.
            highQualityView.selectSpeaker(dialog.selectedSpeaker);
            highQualityView.setCallback(dialog.highQualityListener);
            // A page built again later overwrites this reference with the new view.
            dialog.highQualityTab = highQualityView;
        } else {
            // 免流量选项
            OfflineSpeakerChoosePageView offlineSpeakerView = new OfflineSpeakerChoosePageView(dialog.activity);
            view = offlineSpeakerView;
            offlineSpeakerView.setSelectedSpeaker(dialog.selectedSpeaker);
            offlineSpeakerView.setCallback(dialog.freeDataListener);
            dialog.freeDataTab = offlineSpeakerView;
        }
        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view that instantiateItem returned.
        container.removeView((View)object);
    }
}
