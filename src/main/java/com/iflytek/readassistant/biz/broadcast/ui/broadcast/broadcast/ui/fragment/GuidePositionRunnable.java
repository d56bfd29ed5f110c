/*
 * Places the offline-speaker guide bubble just above the change-speaker button in
 * BroadcastInfoFragment. On first run it inflates the guide from its stub, marks it dynamic for
 * skinning, and marks it shown through BroadcastSettings. Inflation happens once because later
 * runs see the field already set. It then derives margins from window positions of the button and
 * the fragment root, and reposts itself every 100 ms until the top margin looks settled.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastSettings;
import com.iflytek.ys.common.skin.manager.SkinViewFactory;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.DimenUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

final class GuidePositionRunnable implements Runnable {
    final View view;
    final BroadcastInfoFragment fragment;

    GuidePositionRunnable(BroadcastInfoFragment broadcastInfoFragment, View view) {
        this.fragment = broadcastInfoFragment;
        this.view = view;
    }

    @Override
    public final void run() {
        Logger.debug("BroadcastInfoFragment", "run() show broadcast guide");
        // Reposts reuse the inflated view, so inflation and the shown flag happen at most once per
        // fragment.
        if (this.fragment.offlineSpeakerGuide == null) {
            Logger.debug("BroadcastInfoFragment", "run() init broadcast guide");
            this.fragment.offlineSpeakerGuide = this.fragment.offlineSpeakerGuideStub.inflate();
            SkinViewFactory.wrapView(this.fragment.offlineSpeakerGuide).setDynamic(true);
            BroadcastSettings.setOfflineSpeakerGuideShown();
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.fragment.offlineSpeakerGuide.getLayoutParams();
        if (marginLayoutParams != null) {
            int[] btnLocation = new int[2];
            int[] rootLocation = new int[2];
            this.fragment.changeSpeakerBtn.getLocationInWindow(btnLocation);
            this.view.getLocationInWindow(rootLocation);
            // Left margin is the button's centre relative to the root, shifted left 12 dp.
            // Example: button at x 300, root at x 0, width 80, density 2 gives 300 + 40 − 24 =
            // 316.
            int i = ((btnLocation[0] - rootLocation[0]) + (this.fragment.changeSpeakerBtn.getWidth() / 2)) - DimenUtils.dip2px(this.fragment.getContext(), 12.0);
            int verticalOffset = DimenUtils.dip2px(this.fragment.getContext(), 15.0);
            marginLayoutParams.leftMargin = i;
            // Top margin is the button's top relative to the root, minus its height and 15 dp.
            // Example: button y 900, root y 100, height 80, density 2 gives 900 − 100 − 80 − 30 =
            // 690.
            marginLayoutParams.topMargin = ((btnLocation[1] - rootLocation[1]) - this.fragment.changeSpeakerBtn.getHeight()) - verticalOffset;
            Logger.debug("BroadcastInfoFragment", "run() top margin = " + marginLayoutParams.topMargin);
            // Layout not settled yet; try again shortly
            if (marginLayoutParams.topMargin <= UIUtil.dip2px(this.fragment.getContext(), 100.0)) {
                Logger.debug("BroadcastInfoFragment", "run() top margin is 0, repost");
                this.fragment.offlineSpeakerGuide.postDelayed(this, 100);
            } else {
                Logger.debug("BroadcastInfoFragment", "run() top margin is legal");
            }
            // Margins are applied even when a retry is queued, so the bubble may show briefly at
            // an interim position.
            this.fragment.offlineSpeakerGuide.setLayoutParams(marginLayoutParams);
            return;
        }
        Logger.debug("BroadcastInfoFragment", "run() layout params is null");
    }
}
