package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.view.View;

/**
 * 登录页标题栏右侧的“注册”
 */
final class PhoneLoginRegisterListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginRegisterListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, PhoneRegisterActivity.class));
    }
}
