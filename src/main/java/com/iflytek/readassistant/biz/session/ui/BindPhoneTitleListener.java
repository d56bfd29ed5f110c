/*
 * Finishes the bind phone page on any click it receives.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

/**
 * 绑定手机页标题栏的返回
 */
final class BindPhoneTitleListener implements View.OnClickListener {
    final BindPhoneActivity activity;

    BindPhoneTitleListener(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
