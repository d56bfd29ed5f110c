/*
 * Event whose level is always 1: the constructor sets it, nothing changes it, and both base-class
 * arguments are null.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 事件模型
 *
 */
public final class TypeOneEvent extends EventBaseParam {
    private int level;
    public TypeOneEvent() {
        super(null, null);
        level = 1;
    }
    public final int getLevel(){
        return level;
    }
}
