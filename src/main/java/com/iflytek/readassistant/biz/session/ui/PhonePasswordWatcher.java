/*
 * Adds nothing to PhoneInputWatcher: every edit refreshes the login button state in the same way.
 */
package com.iflytek.readassistant.biz.session.ui;

/**
 * 密码输入变化时刷新登录按钮的状态
 */
final class PhonePasswordWatcher extends PhoneInputWatcher {

    PhonePasswordWatcher(PhoneLoginActivity activity) {
        super(activity);
    }
}
