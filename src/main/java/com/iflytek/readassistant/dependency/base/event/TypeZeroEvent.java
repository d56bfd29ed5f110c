/*
 * Event whose status is always 0, fixed by the constructor with no setter, and passing null for
 * both base-class arguments.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 事件模型
 *
 */
public final class TypeZeroEvent extends EventBaseParam {
    private int status;
    public TypeZeroEvent() {
        super(null, null);
        status = 0;
    }
    public final int getStatus(){
        return status;
    }
}
