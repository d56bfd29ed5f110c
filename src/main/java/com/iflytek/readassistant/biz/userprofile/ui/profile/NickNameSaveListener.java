/*
 * Checks network availability first and then that the field is not empty, passing a message to
 * setSpeakerName and stopping if either check fails; otherwise it sends the field text to the
 * presenter's uploadPicture with a new NickNameSaveCallback for each click.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.StringUtils;

/**
 * 昵称保存点击动作监听器
 * 
 */
final class NickNameSaveListener implements View.OnClickListener {

    final NickNameModifyActivity activity;

    NickNameSaveListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isNetworkAvailable()) {
            this.activity.setSpeakerName("网络未连接");
            return;
        }
        String updatedNickName = this.activity.nameInput.getText().toString(); // 更新后的昵称
        if (StringUtils.isEmpty(updatedNickName)) {
            this.activity.setSpeakerName("昵称不能为空");
            return;
        }
        this.activity.presenter.uploadPicture(updatedNickName, new NickNameSaveCallback(this));
    }
}
