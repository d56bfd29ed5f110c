/*
 * Requests account info by search type, accepting only "1" or "2" and needing a user name only for
 * "1".
 */
package com.iflytek.drip.passport.sdk.request.action;

import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.request.BaseRequest;
import com.iflytek.ys.core.util.log.Logger;

public final class QueryUserInfoRequest extends BaseRequest {

    public final void queryUserInfo(String userName, String searchType) {
        Logger.debug(getTag(), "send() username = " + userName + ", type = " + searchType);

        // Type is checked first, so a null or "3" type fails as invalid whatever the name; ("",
        // "1") fails on the name, while ("", "2") passes and sends the empty name as given.
        if (!"2".equals(searchType) && !"1".equals(searchType)) {
            notifyError("-1", "type is invalid", null);
            return;
        }
        if ("1".equals(searchType) && TextUtils.isEmpty(userName)) {
            Logger.debug(getTag(), "send() username is empty");

            notifyError("-1", "username is empty", null);
            return;
        }

        addParam("username", userName);
        addParam("searchtype", searchType);

        performRequest();
    }

    @Override
    protected final String getMsgType() {
        return "111";
    }

    @Override
    protected final String getCmd() {
        return "searchaccountinfo";
    }

    @Override
    protected final String getTag() {
        return "QueryUserInfoRequest";
    }
}
