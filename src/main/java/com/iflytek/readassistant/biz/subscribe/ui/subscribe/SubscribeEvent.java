/*
 * Event posted on the subscribe bus with no base parameters; it carries the account whose state
 * changed, or null once a subscription list fetch has succeeded.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 关注状态修改通知，事件为null时，表示请求完成
 */

public final class SubscribeEvent extends EventBaseParam {
    public SubscribeInfo subscribeInfo;

    public SubscribeEvent(SubscribeInfo subscribeInfo) {
        super(null, null);
        this.subscribeInfo = subscribeInfo;
    }
}
