/*
 * Dispatches bind-page clicks by view id to BindPhoneActivity's static sendVerifyCode or
 * bindPhone; clicks on any other view are ignored.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 绑定手机页的点击处理：发送验证码、绑定
 */
final class BindPhoneClickListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneClickListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.send_verify_code_btn) {
            BindPhoneActivity.sendVerifyCode(activity);
        } else if (id == R.id.bind_phone_btn) {
            BindPhoneActivity.bindPhone(activity);
        }
    }
}
