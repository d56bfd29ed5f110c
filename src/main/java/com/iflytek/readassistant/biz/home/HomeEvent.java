/*
 * Event with no parameters. When Home receives it, Home reapplies its status bar config. Both base
 * values are empty.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 首页事件
 * 
 */
public final class HomeEvent extends EventBaseParam {
   
    public HomeEvent() {
        super("", "");
    }
}
