/*
 * Receives the result of a nickname save started by NickNameSaveListener and reaches the page
 * through that listener: success finishes the page, and failure passes a message with the error
 * code to setSpeakerName.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.ys.core.callback.TaskCallback;

/**
 * 昵称保存任务回调
 * 
 */
final class NickNameSaveCallback extends TaskCallback<Object> {

    final NickNameSaveListener listener;

    NickNameSaveCallback(NickNameSaveListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onResult(Object ret) {
        // 修改昵称成功，关闭页面
        this.listener.activity.finish();
    }

    @Override
    public final void onError(String errorCode, String errorMsg) {
        this.listener.activity.setSpeakerName("昵称修改失败: " + errorCode);
    }
}
