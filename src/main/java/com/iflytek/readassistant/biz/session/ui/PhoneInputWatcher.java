/*
 * TextWatcher that calls PhoneLoginActivity.updateLoginButtonState after every edit; the other two
 * hooks do nothing. It is not final, so PhonePasswordWatcher can extend it.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 手机号（及密码）输入变化时刷新登录按钮的状态
 */
class PhoneInputWatcher implements TextWatcher {
    final PhoneLoginActivity activity;

    PhoneInputWatcher(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Runs after every change, including deletions, so the button state follows the current
        // text.
        PhoneLoginActivity.updateLoginButtonState(activity);
    }
}
