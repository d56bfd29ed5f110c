/*
 * Receives the result of a nickname update. On success it writes the new nickname into the
 * manager's session and then notifies the optional caller callback; on error it only forwards the
 * code and message.
 */
package com.iflytek.readassistant.biz.userprofile.model.account;

import com.iflytek.drip.passport.sdk.callback.SdkCallback;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 账号昵称更新回调类
 */
final class NicknameUpdateCallback implements SdkCallback {
    /**
     * 账号管理实现
     */
    final AccountManagerImpl manager;

    /**
     * 修改的名字
     */
    final  String nickname;

    /**
     * 修改回调
     */
    final ResultCallback callback;

    /**
     * @param manager 账号管理实现
     * @param nickname 修改名称
     * @param callback 修改回调
     */
    NicknameUpdateCallback(AccountManagerImpl manager, String nickname, ResultCallback callback) {
        this.manager = manager;
        this.nickname = nickname;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        //修改成功后更新mSession中的名字
        manager.mSession.updateNickname(nickname);
        // The session is updated even when no callback was given, and always before the caller
        // hears of success.
        if (callback != null) {
            callback.onSuccess(null);
        }
    }

    @Override
    public final void onError(String errorCode, String statusCess) {
        // On error the session keeps its old nickname.
        if (callback != null) {
            callback.onError(errorCode, statusCess);
        }
    }

}
