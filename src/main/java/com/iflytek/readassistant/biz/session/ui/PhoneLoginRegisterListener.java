/*
 * Handles the register action. When offline it only shows a toast. Otherwise, if
 * validateInput(true) passes, it shows loading and registers activity.phone and activity.password
 * through SdkConfig.register. On success it logs in straight away with PhoneLoginActivity.login;
 * on failure it hides loading and shows the reason.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 登录页标题栏右侧的“注册”：用输入的手机号和密码注册，成功后直接登录
 */
final class PhoneLoginRegisterListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginRegisterListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else if (activity.validateInput(true)) {
            // Loading stays on after a successful registration, because login follows in the same
            // flow.
            activity.setLoading(true);
            SdkConfig.register(activity.phone, activity.password, new ResultListener() {
                @Override
                public void onComplete() {
                    // Does not hide loading; login carries on from here.
                    PhoneLoginActivity.login(activity);
                }

                @Override
                public void onResult(String code, String text) {
                    PhoneLoginActivity.hideLoading(activity);
                    // Null or empty server text falls back to "注册失败".
                    activity.showToast(text == null || text.length() == 0 ? "注册失败" : text);
                }
            });
        }
    }
}
