/*
 * Carries a hot-list event's sid and category id, handing both unchanged to EventBaseParam.
 */
package com.iflytek.readassistant.biz.hotexpress.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 热榜的事件参数
 */
public final class HotExpressInfo extends EventBaseParam {
    public HotExpressInfo(String sid, String categoryId) {
        super(sid, categoryId);
    }
}
