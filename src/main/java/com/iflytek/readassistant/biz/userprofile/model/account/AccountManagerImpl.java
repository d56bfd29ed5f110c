/*
 * Implements account actions over the shared user session taken from UserSessionProvider: reading
 * user info, logging out, and sending nickname or avatar changes through the passport SDK. The
 * update calls read the cached passport info from the session and pass the outcome to a callback
 * object holding a reference to this manager, so those callbacks can write back into mSession.
 */
package com.iflytek.readassistant.biz.userprofile.model.account;

import com.iflytek.drip.passport.sdk.SdkConfig;
import com.iflytek.drip.passport.sdk.model.PassportInfo;
import com.iflytek.drip.passport.sdk.model.UserUpdateInfo;
import com.iflytek.readassistant.biz.session.account.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.route.content.UserInfo;
import com.iflytek.ys.core.callback.ResultCallback;

/**
 * 账号管理实现类
 */
public final class AccountManagerImpl implements AccountManager {

    /**
     * 保存相应用户的具体信息
     */
    final UserSession mSession;

    public AccountManagerImpl() {
        mSession = UserSessionProvider.getInstance();
    }

    @Override
    public final UserInfo getUserInfo() {
        return mSession.getUserInfo();
    }

    @Override
    public final void logout() {
        // The SDK logout runs only when a user with a name exists and passport info is cached, but
        // the local session is cleared in every case.
        if (mSession.getUserInfo() != null && mSession.getUserInfo().getUserName() != null) {
            PassportInfo info = UserSessionProvider.getInstance().getPassportInfo();
            if (info != null) {
                SdkConfig.logout(info);
            }
        }
        mSession.logout();
        // Clearing the cached passport info after logout turns later update calls into no-ops,
        // because they do nothing when it is null.
        mSession.cachePassportInfo(null);
    }

    @Override
    public final void updateNickname(String nickname, ResultCallback<?> callback) {
        PassportInfo session = mSession.getPassportInfo();
        // With no passport info the request is not sent and the callback is never called, neither
        // for success nor for error.
        if (session != null) {
            // 更新帐号名字
            UserUpdateInfo param = new UserUpdateInfo(session.getUid());
            param.setNickname(nickname);
            SdkConfig.updateUserInfo(param, session, new NicknameUpdateCallback(this, nickname, callback));
        }
    }

    @Override
    public final void updateAvatar(byte[] avatarData, ResultCallback<?> callback) {
        PassportInfo session = mSession.getPassportInfo();
        // As with the nickname, no passport info means no request and no call to the callback.
        if (session != null) {
            // 更新帐号头像
            UserUpdateInfo info = new UserUpdateInfo(session.getUid());
            info.setAvatar(avatarData);
            SdkConfig.updateUserInfo(info, session, new AvatarUpdateCallback(this, callback, session));
        }
    }

}
