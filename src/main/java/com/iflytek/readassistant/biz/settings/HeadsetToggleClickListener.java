/*
 * Headset switch handler for HeadsetSettingActivity that flips the enabled flag in
 * HeadsetControlManager and then has the activity redraw its status.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;

/**
 * 耳机的开关监听
 */
final class HeadsetToggleClickListener implements View.OnClickListener {
    final HeadsetSettingActivity activity;

    HeadsetToggleClickListener(HeadsetSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        HeadsetControlManager manager = HeadsetControlManager.getInstance(activity);
        // Reads the flag and writes its negation, so each tap toggles it once. The activity
        // refresh comes after the write so the new value is shown.
        manager.setEnabled(!manager.isEnabled());
        activity.refreshHeadsetStatus();
    }
}
