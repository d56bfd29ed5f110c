/*
 * Click listener for a switch row that forwards every tap to the row's toggleLockScreen, which is
 * responsible for flipping the stored state and updating the switch.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

/**
 * 点击后切换开关项的状态
 */
final class SwitchToggleClickListener implements View.OnClickListener {
    final CommonSwitchSettingView switchView;

    SwitchToggleClickListener(CommonSwitchSettingView switchView) {
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View v) {
        CommonSwitchSettingView view = this.switchView;
        boolean checked = this.switchView.checked;
        view.toggleLockScreen();
    }
}
