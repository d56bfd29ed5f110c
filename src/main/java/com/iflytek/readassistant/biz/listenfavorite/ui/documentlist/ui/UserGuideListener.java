/*
 * Reacts to guide-page help actions: a suggest click is ignored, and a help click opens the help
 * center screen from the owning activity.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.settings.help.HelpActionListener;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;

/**
 * 帮助中心事件监听器
 */
final class UserGuideListener implements HelpActionListener {

    final UserGuideActivity activity;

    UserGuideListener(UserGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuggestClick() {
        // do nothing
    }

    @Override
    public final void onHelpClick() {
        // 跳转到帮助中心页面
        AndroidUtil.gotoActivity(activity, HelpSettingActivity.class, null);
    }
}
