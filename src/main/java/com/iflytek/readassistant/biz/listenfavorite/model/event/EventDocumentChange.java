/*
 * Event payload announcing that the document list changed, carrying a flag that tells listeners
 * whether the change comes from the first load or a later edit.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 文稿变化通知事件
 */
public final class EventDocumentChange extends EventBaseParam {
    // 是否为初次加载
    private boolean init;

    public EventDocumentChange() {
        super("000000", "");
    }

    public final void setInit(boolean init) {
        this.init = init;
    }

    public final boolean getInit() {
        return init;
    }

    @Override
    public final String toString() {
        return "EventDocumentChange{" + "isInit=" + init + "}";
    }
}
