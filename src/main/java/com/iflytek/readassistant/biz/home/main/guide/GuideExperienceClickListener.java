/*
 * Handles the guide's experience click: it closes the guide through the helper's onClose, then
 * records the userGuide_experience_click statistics event with the helper's application context.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.umeng.UMengStatsHelper;

final class GuideExperienceClickListener implements View.OnClickListener {
    final HomeUserGuideHelper guide;

    GuideExperienceClickListener(HomeUserGuideHelper guide) {
        this.guide = guide;
    }

    @Override
    public final void onClick(View v) {
        guide.onClose();
        // 友盟统计
        UMengStatsHelper.getInstance().recordEvent(
                guide.getAppContext(),
                "userGuide_experience_click");
    }
}
