/*
 * Handles the result of phone login from the passport SDK. Every callback except onBundle first
 * hides the activity's loading state. When onUserInfo receives a user, it fills the session,
 * stores the phone number, caches a passport record, runs the callbacks queued on the session and
 * posts LoginFinishEvent. A null user or an onResult failure shows a toast instead.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.drip.passport.sdk.listener.PassportListener;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.biz.session.account.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 手机号登录的结果：成功时保存会话并关闭登录页，失败时提示原因。
 */
final class PhoneLoginCallback implements PassportListener {
    final PhoneLoginActivity activity;

    PhoneLoginCallback(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUserInfo(UserInfo userInfo) {
        PhoneLoginActivity.hideLoading(activity);
        // A null user is treated as a failed login, and the session is left unchanged.
        if (userInfo == null) {
            activity.showToast("登录失败");
            return;
        }
        Logger.debug("PhoneLoginActivity", "onUserInfo() userInfo = " + userInfo);
        UserSession session = UserSessionProvider.getInstance();
        // Login data is written first, so the phone number, the cached passport and the queued
        // callbacks all act on the session of this user.
        session.onLogin(userInfo.getUserId(), userInfo.getUserName(), userInfo.getNickName(),
                userInfo.getFigureUrl(), userInfo.getSid());
        session.updatePhoneNumber(userInfo.getPhoneNumber());
        // The passport (user name and sid) that nickname, avatar and logout requests are sent with.
        PassportUserInfo passport = new PassportUserInfo();
        // The uid is set from the user name, not from the user id.
        passport.setUid(userInfo.getUserName());
        passport.setSid(userInfo.getSid());
        passport.setNickName(userInfo.getNickName());
        passport.setHeadPicUrl(userInfo.getFigureUrl());
        session.cachePassportInfo(passport);
        // Queued callbacks run only after every session field is set.
        session.runPendingCallbacks();
        // Posted last, so anything listening on the bus sees a complete session.
        EventBusManager.getBus(EventBusKeys.ACCOUNT).post(new LoginFinishEvent());
    }

    @Override
    public final void onComplete() {
        // Hides the loading state only; it shows no message and does not close the page.
        PhoneLoginActivity.hideLoading(activity);
    }

    @Override
    public final void onResult(String code, String text) {
        Logger.debug("PhoneLoginActivity", "onResult() code = " + code + ", text = " + text);
        PhoneLoginActivity.hideLoading(activity);
        // Null or empty server text falls back to "登录失败".
        activity.showToast(text == null || text.length() == 0 ? "登录失败" : text);
    }

    @Override
    public final void onBundle() {
    }
}
