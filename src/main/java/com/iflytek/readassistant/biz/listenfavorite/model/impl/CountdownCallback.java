/*
 * Shared completion callback handed to all three stores during init: each onDone bumps the owner's
 * pendingCount under the owner's lock, and the third call reads the document store and forwards
 * completion to the caller's callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.impl;

import com.iflytek.readassistant.biz.data.common.Callback;

final class CountdownCallback implements Callback {

    final Callback callback;
    final DocumentListHelperImpl owner;

    CountdownCallback(DocumentListHelperImpl owner, Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onDone() {
        synchronized (owner.lock) {
            owner.pendingCount++;
            // all three stores have finished loading
            if (owner.pendingCount == 3) {
                owner.documentStore.getAll();
                callback.onDone();
            }
        }
    }

}
