/*
 * An event object that carries a system broadcast action string on top of EventBaseParam. Every
 * instance gives the base class the same fixed arguments, and subclasses differ only in the action
 * they pass.
 */
package com.iflytek.readassistant.dependency.system.broadcast;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 系统广播事件，action为系统广播的action
 */
public class SystemBroadcastEvent extends EventBaseParam {
    private final String action;

    public SystemBroadcastEvent(String action) {
        super("000000", null);
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    @Override
    public String toString() {
        // Prints the runtime subclass's simple name, so logs distinguish network and screen
        // events.
        return getClass().getSimpleName() + "{action='" + action + "'}";
    }
}
