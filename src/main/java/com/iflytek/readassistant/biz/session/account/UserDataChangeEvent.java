/*
 * Event posted when profile data changes. UserSessionManager sets type 0 for phone, 1 for nickname
 * and 2 for avatar, and an event whose type is never set also reads as 0.
 */
package com.iflytek.readassistant.biz.session.account;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 用户数据变更事件
 */
public final class UserDataChangeEvent extends EventBaseParam {

    private int mType;

    public UserDataChangeEvent() {
        super(null, null);
    }

    public final int getType() {
        return mType;
    }

    public final void setType(int type) {
        mType = type;
    }

    @Override
    public final String toString() {
        return "EventUserDataChange{"
                + "mType=" + mType
                + "}";
    }
}
