/*
 * Sends the anonymous-login request and tracks the one outstanding call. requestId holds the id
 * returned by send and callback holds the caller's listener; RequestHelperCallback reads and
 * resets both when the response arrives. parseNewUserFlag turns the response's isnew text into a
 * boolean.
 */
package com.iflytek.ys.core.login;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.crypto.HeaderRequestEncrypt;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;

final class AnonyLoginRequestHelper {

    private final Context appContext;
    long requestId;
    Callback<AnonyLoginInfo> callback;
    private Callback<XmlDocument> resultListener = new RequestHelperCallback(this);

    AnonyLoginRequestHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * 解析新用户标志
     */
    static boolean parseNewUserFlag(String strNewUser) {
        // Empty or unparsable text keeps the default true; a number is true only when it equals 1,
        // so "1" gives true, "0" and "2" give false, and "x" gives true.
        boolean bNewUser = true;
        if (!TextUtils.isEmpty(strNewUser)) {
            try {
                int value = Integer.parseInt(strNewUser);
                bNewUser = value == 1;
            } catch (Exception e) {
                Logger.warning("AnonyLoginRequestHelper", "", e);
            }
        }

        return bNewUser;
    }

    /**
     * 请求
     *
     * @param reqId    请求id
     * @param base     消息体
     * @param listener 结果回调
     * @return 请求id
     */
    final long sendRequest(String reqId, XmlElement base, Callback<AnonyLoginInfo> listener) {
        // A positive requestId means a request is still in flight. Instead of sending again, the
        // new listener gets an immediate error with id -1, and the current id is returned.
        if (this.requestId <= 0) {
            this.callback = listener;
            this.requestId = RequestBuilder.newJsonRequest()
                    .setServiceName("AnonyLoginRequestHelper")
                    .setPath("anonlogin")
                    .setBase(base)
                    .setEncrypt(new HeaderRequestEncrypt())
                    .setRequestName(reqId)
                    .setSkipError()
                    .setRequestType()
                    .disableCache()
                    .setCallback(this.resultListener)
                    .send();
        } else if (listener != null) {
            listener.onError("801704", "重复请求", -1);
        }

        return this.requestId;
    }

}
