/*
 * Posted on the MAIN bus when the user taps the tab that is already selected. It carries that
 * tab's position.
 */
package com.iflytek.readassistant.biz.home;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 重复点击当前已选中的Tab时发送的事件
 * 
 */
public final class TabSelectEvent extends EventBaseParam {
    /**
     * Tab index in HomeTabs order, 0 to 3.
     */
    public int position;

    public TabSelectEvent(int position) {
        super("", "");
        this.position = position;
    }
}
