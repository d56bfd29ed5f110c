/*
 * Holds the result of an anonymous login: the uid, sid and new-user flag parsed from the response,
 * on top of the error code and message held by BaseResult.
 */
package com.iflytek.ys.core.login;

import com.iflytek.ys.core.net.result.BaseResult;

public final class AnonyLoginInfo extends BaseResult {
    private String uid;
    private String sid;
    /**
     * Defaults to true, so a response without userinfo still reads as a new user.
     */
    private boolean newUser = true;

    /**
     * 获取uid
     */
    public final String getUid() {
        return this.uid;
    }

    /**
     * 设置uid
     */
    public final void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * 设置sid
     */
    public final void setSid(String sid) {
        this.sid = sid;
    }

    /**
     * 设置是否新用户
     */
    public final void setNewUser(boolean bNew) {
        this.newUser = bNew;
    }

    @Override
    public final String toString() {
        return super.toString()
                + "AnonyLoginInfo{" + "mUid='" + this.uid + '\'' + ", mSid='" + this.sid + '\'' + ", mIsNewUser=" + this.newUser
                + '}';
    }

}
