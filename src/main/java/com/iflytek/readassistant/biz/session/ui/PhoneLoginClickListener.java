/*
 * Dispatches login page clicks by view id. The login button calls PhoneLoginActivity.login and the
 * checkbox toggles whether the password is visible. The find-password button and the three
 * third-party buttons only show a toast saying they are not supported. Clicks on any other view
 * are ignored.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.iflytek.readassistant.voicereader.R;

/**
 * 登录页的点击处理：登录、找回密码、显示/隐藏密码和第三方登录入口。
 */
final class PhoneLoginClickListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.phone_login_login_btn) {
            PhoneLoginActivity.login(activity);
        } else if (id == R.id.phone_login_password_checkbox) {
            // Checked shows the password in plain text.
            activity.passwordEdit.setTransformationMethod(activity.passwordCheckbox.isChecked()
                    ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
            // Switching the transformation resets the cursor, so it is moved back to the end of
            // the text.
            activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
        } else if (id == R.id.phone_login_findpassword_btn) {
            activity.showToast("暂不支持找回密码");
        } else if (id == R.id.qq_login_btn || id == R.id.weixin_login_btn || id == R.id.weibo_login_btn) {
            activity.showToast("暂不支持第三方登录");
        }
    }
}
