/*
 * Empties the nickname field on click; the field's text watcher then hides the clear button,
 * resets the count to 18 and disables save.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

/**
 * 昵称清空按钮点击动作监听器
 * 
 */
final class NickNameClearListener implements View.OnClickListener {

    final NickNameModifyActivity activity;

    NickNameClearListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.nameInput.setText("");
    }
}
