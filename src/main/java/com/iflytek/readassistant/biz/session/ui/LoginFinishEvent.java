/*
 * Event with a fixed code string and no extra data; PhoneLoginCallback posts it on the ACCOUNT bus
 * after a successful login.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 登录流程结束（登录成功）的事件，发到 ACCOUNT 总线，登录页收到后关闭。
 */
public final class LoginFinishEvent extends EventBaseParam {

    public LoginFinishEvent() {
        super("000000", null);
    }
}
