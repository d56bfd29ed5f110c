/*
 * A countdown of 60000 ms that ticks every 1000 ms and writes the remaining seconds into
 * activity.sendCodeButton. On finish it re-enables the button, sets the resend text and reapplies
 * its skin background and text colour. The timer only re-enables the button; disabling it is left
 * to the code that starts the timer.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.CountDownTimer;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.skin.manager.SkinBuilder;

/**
 * 验证码重发倒计时：60秒内发送按钮显示剩余秒数，结束后恢复可点击。
 */
final class CodeCountdownTimer extends CountDownTimer {
    final BindPhoneActivity activity;

    CodeCountdownTimer(BindPhoneActivity activity) {
        super(60000L, 1000L);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division rounds down, so a tick at 59999 ms left shows 59.
        activity.sendCodeButton.setText((millisUntilFinished / 1000L) + "秒后重发");
    }

    @Override
    public final void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setText("重新发送");
        // Restores the button's normal skin attributes along with enabling it.
        SkinBuilder.with(activity.sendCodeButton)
                .addAttr("background", R.drawable.ra_btn_bg_register_verification)
                .addAttr("textColor", R.color.ra_color_main).apply(false);
    }
}
