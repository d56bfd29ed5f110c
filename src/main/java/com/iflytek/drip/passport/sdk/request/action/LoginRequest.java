/*
 * Sends the passport login in three forms: third-party open id, phone and password, or phone and
 * code. All three use the same command and message type and are told apart by the mode param. Each
 * method checks its inputs in order and reports the first failure through notifyError with code
 * -1, sending nothing. Otherwise it adds its params, seeds the stored sequence number if none
 * exists, and calls performRequest.
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.callback.SettingStore;
import com.iflytek.drip.passport.sdk.model.LoginMode;
import com.iflytek.drip.passport.sdk.model.RegFrom;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Random;

public final class LoginRequest extends BaseRequest {

    public final void sendWithOpenId(String topenid, String code, LoginMode loginMode) {
        Logger.debug(getTag(), "send() topenid = " + topenid + ", code = " + code + ", mode = " + loginMode);

        // An empty open id is allowed only in WEXIN mode. The mode is tested here before its own
        // null check, so a null mode with an empty open id reports the open id error, while a null
        // mode with open id and code present reaches the mode error below.
        if (TextUtils.isEmpty(topenid) && loginMode != LoginMode.WEXIN) {
            Logger.debug(getTag(), "send() topenid is empty");

            notifyError("-1", "topenid is empty", null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Logger.debug(getTag(), "send() code is empty");

            notifyError("-1", "code is empty", null);
            return;
        }
        if (loginMode == null) {
            Logger.debug(getTag(), "send() mode is empty");

            notifyError("-1", "mode is empty", null);
            return;
        }

        addParam("topenid", topenid);
        addParam("code", code);
        addParam("mode", loginMode.getValue());
        // WEXIN maps to the WEXIN source and QQ to QQ; every other mode falls through to WEIBO.
        addParam("regfrom", (loginMode == LoginMode.WEXIN ? RegFrom.WEXIN : loginMode == LoginMode.QQ ? RegFrom.QQ : RegFrom.WEIBO).getValue());

        if (!SettingStore.getSettings().contains("sno")) {
            // Seeds the counter that BaseRequest sends and advances, with a value from 0 to 99999;
            // an existing value is kept, so repeated logins continue the sequence.
            int value_sno = (new Random()).nextInt(100000);
            Logger.debug(getTag(), "sendWithCode() sno = " + value_sno);
            SettingStore.getSettings().putInt("sno", value_sno);
        }
        performRequest();
    }

    public final void sendWithPassword(String userName, String password) {
        Logger.debug(getTag(), "sendWithPassword() userName = " + userName);

        if (TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "sendWithPassword() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            Logger.debug(getTag(), "sendWithPassword() password is empty");

            notifyError("-1", "password is empty", null);
            return;
        }

        addParam("username", userName);
        addParam("password", password);
        addParam("regfrom", RegFrom.PHONE.getValue());
        addParam("mode", LoginMode.PHONE_WITH_PASSWORD.getValue());

        if (!SettingStore.getSettings().contains("sno")) {
            int value_sno = (new Random()).nextInt(100000);
            Logger.debug(getTag(), "sendWithCode() sno = " + value_sno);
            SettingStore.getSettings().putInt("sno", value_sno);
        }
        performRequest();
    }

    public final void sendWithCode(String userName, String code) {
        Logger.debug(getTag(), "sendWithCode() userName = " + userName + ", code = " + code);

        if (TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "sendWithCode() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Logger.debug(getTag(), "sendWithCode() code is empty");

            notifyError("-1", "code is empty", null);
            return;
        }

        addParam("username", userName);
        addParam("code", code);
        addParam("regfrom", RegFrom.PHONE.getValue());
        // Password and code logins both send PHONE as the source and differ only in mode and in
        // whether a password or a code is sent.
        addParam("mode", LoginMode.PHONE_CODE.getValue());

        if (!SettingStore.getSettings().contains("sno")) {
            int value_sno = (new Random()).nextInt(100000);
            Logger.debug(getTag(), "sendWithCode() sno = " + value_sno);
            SettingStore.getSettings().putInt("sno", value_sno);
        }
        performRequest();
    }

    @Override
    protected final String getTag() {
        return "LoginRequest";
    }

    @Override
    protected final String getMsgType() {
        return "101";
    }

    @Override
    protected final String getCmd() {
        // The same command serves all three login methods.
        return "loginWithPassword";
    }
}
