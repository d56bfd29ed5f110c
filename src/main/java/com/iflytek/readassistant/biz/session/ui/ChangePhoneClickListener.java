/*
 * Opens the bind phone page and finishes this page, so that back from binding skips it.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.view.View;

/**
 * 更换绑定：进入绑定手机页面，绑定新号码
 */
final class ChangePhoneClickListener implements View.OnClickListener {
    final ChangePhoneBindActivity activity;

    ChangePhoneClickListener(ChangePhoneBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, BindPhoneActivity.class));
        // Finishing right after the start removes this page from the back stack.
        activity.finish();
    }
}
