/*
 * Event posted on the session bus when the login state changes: onLogin sets action 0 and logout
 * sets action 1.
 */
package com.iflytek.readassistant.biz.session.account;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 用户状态（登录、登出）变更事件
 */
public final class UserStateChangeEvent extends EventBaseParam {

    /**
     * Defaults to 0, so an event whose action is never set reads as a login.
     */
    private int mAction = 0;

    public UserStateChangeEvent() {
        super(null, null);
    }

    public final int getAction() {
        return mAction;
    }

    public final void setAction(int action) {
        mAction = action;
    }

    @Override
    public final String toString() {
        return "EventUserStateChange{"
                + "action=" + mAction
                + "}"
                + super.toString();
    }
}
