/*
 * Receives the result of an avatar update and forwards success or error to the optional caller
 * callback. After a success it also starts a passport refresh with the same session, and
 * AvatarRefreshCallback stores the result in the session.
 */
package com.iflytek.readassistant.biz.userprofile.model.account;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.callback.SdkCallback;
import com.iflytek.drip.passport.sdk.model.PassportInfo;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 账号头像更新回调类
 */
final class AvatarUpdateCallback implements SdkCallback {
    /**
     * 账号管理实现
     */
    final AccountManagerImpl manager;
    /**
     * 更新成功后的回调函数
     */
    final  ResultCallback callback;
    /**
     * 用户session
     */
    final  PassportInfo session;

    /**
     * 产生回调
     * @param manager 账号管理实现
     * @param callback 回调
     * @param session 会话
     */
    AvatarUpdateCallback(AccountManagerImpl manager, ResultCallback callback, PassportInfo session) {
        this.manager = manager;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public final void onSuccess() {
        // The caller is told of success before the refresh starts, so it cannot learn whether the
        // refresh worked. A failed refresh is reported only through the bus event.
        if (callback != null) {
            callback.onSuccess(null);
        }
        // Uses the passport info captured when the update was sent, not whatever the session holds
        // now.
        SdkConfig.refreshPassport(session, session.getUid(), "1", new AvatarRefreshCallback(this));
    }

    @Override
    public final void onError(String errorCode, String statusCess) {
        if (callback != null) {
            callback.onError(errorCode, statusCess);
        }
    }
}
