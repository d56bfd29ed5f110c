/*
 * Click listener for a switch row that forwards every tap to the row's initSwitch, so the effect
 * depends entirely on that row's override.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

/**
 * 开关项的点击监听
 */
final class SwitchActionClickListener implements View.OnClickListener {
    final CommonSwitchSettingView switchView;

    SwitchActionClickListener(CommonSwitchSettingView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View v) {
        switchView.initSwitch();
    }
}
