/*
 * An event that carries no data, posted on the account bus whenever user index data is saved or
 * cleared.
 */
package com.iflytek.readassistant.biz.session.userindex;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 用户个人中心数据发生变化事件
 */

public final class UserIndexChangedEvent extends EventBaseParam {

    public UserIndexChangedEvent() {
        super("", "");
    }

}
