/*
 * Registers an account. User name, password and source are required and checked in that order, and
 * the first missing one is reported through notifyError with code -1, with nothing sent. Gender
 * and nickname are optional and are left out of the params when null or empty, then performRequest
 * sends.
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.Gender;
import com.iflytek.drip.passport.sdk.model.RegFrom;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.util.log.Logger;

public final class RegisterRequest extends BaseRequest {

    public final void register(String userName, String password, RegFrom regFrom, Gender gender, String nickName) {
        Logger.debug(getTag(), "send() userName = " + userName + ", regFrom = " + regFrom + ", gender = " + gender + ", nickName = " + nickName);

        if (TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "send() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Logger.debug(getTag(), "send() password is empty");

            notifyError("-1", "password is empty", null);
            return;
        }
        if (regFrom == null) {
            Logger.debug(getTag(), "send() regFrom is empty");

            notifyError("-1", "regFrom is empty", null);
            return;
        }

        addParam("username", userName);
        addParam("password", password);
        addParam("regfrom", regFrom.getValue());
        // Without a gender no gender element is sent at all, rather than an empty one.
        if (gender != null) {
            addParam("gender", gender.getValue());
        }
        if (!TextUtils.isEmpty(nickName)) {
            addParam("nickname", nickName);
        }

        performRequest();
    }

    @Override
    protected final String getTag() {
        return "RegisterRequest";
    }

    @Override
    protected final String getMsgType() {
        return "102";
    }

    @Override
    protected final String getCmd() {
        return "register";
    }
}
