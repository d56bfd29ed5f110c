/*
 * Posts a new EventDocumentChange on the document event bus when run; DocumentSetChooseDialog,
 * while registered there, rebuilds its category list on that event.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

/**
 * @Description: 发送文档列表改变
 */
final class PostEventRunnable implements Runnable{
    final DocumentItemDragCallback callback;
    PostEventRunnable(DocumentItemDragCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final void run() {
        EventBusManager.getBus(EventBusKeys.DOCUMENT).post(new EventDocumentChange());
    }
}
