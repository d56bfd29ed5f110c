/*
 * Handles the result of binding a phone number. Both outcomes first hide the activity's loading
 * state. On success it stores activity.phone as the session's phone number, shows a toast and
 * finishes the page; on failure it shows the server's text or a default message.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.listener.ResultListener;
import com.iflytek.drip.passport.sdk.model.UserSession;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;

/**
 * 绑定手机的结果：成功时记下新号码并关闭页面，失败时提示原因。
 */
final class BindPhoneCallback implements ResultListener {
    final BindPhoneActivity activity;
    final UserSession userSession;

    BindPhoneCallback(BindPhoneActivity activity, UserSession userSession) {
        this.activity = activity;
        this.userSession = userSession;
    }

    @Override
    public final void onComplete() {
        BindPhoneActivity.hideLoading(activity);
        // Reads activity.phone when the result arrives, so the stored number is whatever the field
        // holds at that moment.
        UserSessionProvider.getInstance().updatePhoneNumber(activity.phone);
        activity.showToast("绑定成功");
        activity.finish();
    }

    @Override
    public final void onResult(String code, String text) {
        BindPhoneActivity.hideLoading(activity);
        // Null or empty server text falls back to "绑定失败".
        activity.showToast(text == null || text.length() == 0 ? "绑定失败" : text);
    }
}
