/*
 * Sends a logoff for one user name, refusing an empty name with notifyError code -1 before any
 * param is added; otherwise the name is the single param, and the shared base block is added when
 * performRequest's body is built.
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.util.log.Logger;

public final class LogoutRequest extends BaseRequest {

    public final void logout(String userName) {
        Logger.debug(getTag(), "send() userName = " + userName);

        if (TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "send() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }

        addParam("username", userName);

        performRequest();
    }

    @Override
    protected final String getTag() {
        return "LogoutRequest";
    }

    @Override
    protected final String getMsgType() {
        return "103";
    }

    @Override
    protected final String getCmd() {
        return "logoff";
    }
}
