/*
 * Submits a verification code for a user name to be checked. The name and then the code are
 * required, and the first empty one is reported through notifyError with code -1, with nothing
 * sent. The flow number is added only when a verify type is given, and performRequest sends under
 * the verifycode command.
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.VerifyType;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.util.log.Logger;

public final class VerifyCodeRequest extends BaseRequest {

    public final void verifyCode(String userName, String code, VerifyType verifyType) {
        Logger.debug(getTag(), "send() userName = " + userName + ", code = " + code + ", verifyType = " + verifyType);

        if (TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "send() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            Logger.debug(getTag(), "send() code is empty");

            notifyError("-1", "code is empty", null);
            return;
        }

        addParam("username", userName);
        addParam("code", code);
        // Left out when null, so the server receives no flowno element.
        if (verifyType != null) {
            addParam("flowno", verifyType.getValue());
        }

        performRequest();
    }

    @Override
    protected final String getTag() {
        return "VerifyCodeRequest";
    }

    @Override
    protected final String getMsgType() {
        return "106";
    }

    @Override
    protected final String getCmd() {
        return "verifycode";
    }
}
