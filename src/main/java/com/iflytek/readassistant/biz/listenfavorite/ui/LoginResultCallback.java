/*
 * Receives the result of the login check, then asks the launcher to show the create-category
 * dialog whatever the outcome, and shows a toast when login succeeded.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.app.Activity;

import com.iflytek.readassistant.biz.session.account.LoginResultListener;
import com.iflytek.ys.core.ui.ToastUtils;

final class LoginResultCallback implements LoginResultListener {
    final DocumentSetDialogLauncher owner;
    final Activity activity;

    LoginResultCallback(DocumentSetDialogLauncher owner, Activity context) {
        this.owner = owner;
        this.activity = context;
    }

    @Override
    public void onResult(boolean success) {
        owner.showCreateDialog();
        if(success) {
            ToastUtils.show(activity, "登录成功");
        }
    }
}
