/*
 * Asks the server to send a verification code for a user name. The name is required, and an empty
 * one is reported through notifyError with code -1; the flow number is optional.
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.model.VerifyType;
import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.util.log.Logger;

public final class SendVerifyRequest extends BaseRequest {

    public final void sendVerifyCode(String userName, VerifyType verifyType) {
        Logger.debug(getTag(), "send() userName = " + userName + ", verifyType = " + verifyType);

        if (TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "send() userName is empty");

            notifyError("-1", "userName is empty", null);
            return;
        }

        addParam("username", userName);
        if (verifyType != null) {
            // Concatenating with an empty string turns the value into the text addParam takes;
            // with no verify type the flowno element is omitted.
            addParam("flowno", verifyType.getValue() + "");
        }

        performRequest();
    }

    @Override
    protected final String getTag() {
        return "SendVerifyRequest";
    }

    @Override
    protected final String getMsgType() {
        return "105";
    }

    @Override
    protected final String getCmd() {
        return "sendcode";
    }
}
