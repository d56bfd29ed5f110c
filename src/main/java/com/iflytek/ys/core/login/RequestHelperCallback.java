/*
 * Turns the raw XML response of the login request into an AnonyLoginInfo and hands it, or an
 * error, to the listener stored in AnonyLoginRequestHelper. Both paths first check that the
 * response id equals the helper's requestId, so replies to any other request are only logged.
 * Every accepted outcome sets the helper's requestId back to -1, which lets sendRequest send
 * again.
 */
package com.iflytek.ys.core.login;

import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.xml.XmlDocument;
import com.iflytek.ys.core.xml.XmlElement;
import com.iflytek.ys.core.xml.XmlElementUtils;

final class RequestHelperCallback implements Callback<XmlDocument> {
    final AnonyLoginRequestHelper helper;

    RequestHelperCallback(AnonyLoginRequestHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onResult(XmlDocument result, long id) {
        if (this.helper.requestId != id) {
            Logger.info("AnonyLoginRequestHelper", "onResult()| not for this request" + " requestId= " + id
                    + " currId= " + this.helper.requestId);
        } else if (result == null) {
            String errorCode = "801706";
            String errorInfo = "返回数据为空";
            // Routed through onError so the same id check and reset apply.
            onError(errorCode, errorInfo, id);
        } else {
            AnonyLoginInfo loginInfo = null;
            if (result != null) {
                loginInfo = new AnonyLoginInfo();
                XmlElement rootEle = result.getRootElement();
                if (rootEle != null) {
                    // The status and descinfo texts become the error code and message that
                    // isSuccess later judges.
                    String errorCode = XmlElementUtils.getSubElementText(rootEle, "status");
                    String errorInfo = XmlElementUtils.getSubElementText(rootEle, "descinfo");
                    loginInfo.setErrorCode(errorCode);
                    loginInfo.setErrorMessage(errorInfo);
                }

                XmlElement userInfoElement = XmlElementUtils.getSubElement(rootEle, "userinfo");
                if (userInfoElement != null) {
                    String uid = XmlElementUtils.getSubElementText(userInfoElement, "uid");
                    String sid = XmlElementUtils.getSubElementText(userInfoElement, "sid");
                    String isNew = XmlElementUtils.getSubElementText(userInfoElement, "isnew");
                    // An absent isnew text still counts as a new user through parseNewUserFlag.
                    boolean bNewUser = AnonyLoginRequestHelper.parseNewUserFlag(isNew);
                    loginInfo.setUid(uid);
                    loginInfo.setSid(sid);
                    loginInfo.setNewUser(bNewUser);
                }
            }

            if (loginInfo == null) {
                String errorCode = "801710";
                String errorInfo = "解析返回数据失败";
                onError(errorCode, errorInfo, id);
            } else if (!loginInfo.isSuccess()) {
                // A failed status, as judged by isSuccess, is passed on as an error with the
                // server's own code and message.
                String errorCode = loginInfo.getErrorCode();
                String errorInfo = loginInfo.getErrorMessage();
                onError(errorCode, errorInfo, id);
            } else {
                // The listener runs before requestId is reset, so during the callback the helper
                // still counts as busy.
                if (this.helper.callback != null) {
                    this.helper.callback.onResult(loginInfo, id);
                }

                this.helper.requestId = -1;
            }
        }
    }

    @Override
    public final void onError(String errorCode, String errorInfo, long id) {
        if (this.helper.requestId != id) {
            Logger.info("AnonyLoginRequestHelper", "onError()| not for this request" + " requestId= " + id
                    + " currId= " + this.helper.requestId);
        } else {
            if (this.helper.callback != null) {
                this.helper.callback.onError(errorCode, errorInfo, id);
            }

            // Resetting here frees the helper for the next sendRequest, even when no listener was
            // set.
            this.helper.requestId = -1;
        }
    }

}
