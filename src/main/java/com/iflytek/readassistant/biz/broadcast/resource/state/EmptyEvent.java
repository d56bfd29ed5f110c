/*
 * Event with no fields of its own; both EventBaseParam arguments are empty.
 */
package com.iflytek.readassistant.biz.broadcast.resource.state;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 空事件
 *
 */
public final class EmptyEvent extends EventBaseParam {

    public EmptyEvent() {super("", "");}
}
