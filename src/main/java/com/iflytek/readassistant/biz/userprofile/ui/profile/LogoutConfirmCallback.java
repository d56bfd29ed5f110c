/*
 * Acts as the button policy of the logout confirmation dialog; each call to isPositiveEnabled asks
 * the page's presenter to log out and then returns true.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.dependency.dialog.ButtonPolicy;

/**
 * 退出当前账号确认弹出框选择结果回调
 * 
 */
final class LogoutConfirmCallback extends ButtonPolicy {

    final UserProfileActivity activity;

    LogoutConfirmCallback(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean isPositiveEnabled() {
        this.activity.presenter.logout();
        return true;
    }
}
