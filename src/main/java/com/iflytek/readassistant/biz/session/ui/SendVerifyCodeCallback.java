/*
 * Handles the result of sending a verification code. Success shows a toast. Failure stops the
 * countdown and shows the reason or a default message.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.listener.ResultListener;

/**
 * 发送验证码的结果：成功时提示已发送，失败时提示原因并允许重发。
 */
final class SendVerifyCodeCallback implements ResultListener {
    final BindPhoneActivity activity;

    SendVerifyCodeCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        activity.showToast("验证码已发送");
    }

    @Override
    public final void onResult(String code, String text) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
            // cancel does not call onFinish, so it is called here directly to re-enable the send
            // button and restore its text and skin at once.
            activity.countDownTimer.onFinish();
        }
        // Null or empty server text falls back to "验证码发送失败".
        activity.showToast(text == null || text.length() == 0 ? "验证码发送失败" : text);
    }
}
