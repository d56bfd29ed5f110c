/*
 * Click listener placed on a whole settings row that forwards every tap to that row's onItemClick,
 * so each subclass supplies its own tap behaviour.
 */
package com.iflytek.readassistant.biz.settings;

import android.view.View;

/**
 * 添加给整个设置项的点击监听
 */
final class SettingViewClickListener implements View.OnClickListener {
    final CommonSettingView settingView;

    SettingViewClickListener(CommonSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public final void onClick(View v) {
        this.settingView.onItemClick();
    }
}
