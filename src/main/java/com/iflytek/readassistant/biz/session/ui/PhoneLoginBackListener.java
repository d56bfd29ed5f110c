/*
 * Finishes the login page on any click it receives.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

/**
 * 登录页标题栏的返回
 */
final class PhoneLoginBackListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginBackListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
