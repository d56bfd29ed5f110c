/*
 * Posts a new EventDocumentChange on the LISTEN_FAVORITE event bus when run;
 * DocumentSetDragCallback queues it on the worker handler after a drag changes the set order.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;

final class SortChangedRunnable implements Runnable {
    final DocumentSetDragCallback callback;

    SortChangedRunnable(DocumentSetDragCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        EventBusManager.getBus(EventBusKeys.LISTEN_FAVORITE).post(new EventDocumentChange());
    }
}
