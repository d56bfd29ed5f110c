/*
 * Worker-thread task that empties the playlist table; clear posts it after emptying the cache.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl;

final class ClearPlayListTask implements Runnable {
    final PlayListDbImpl owner;

    ClearPlayListTask(PlayListDbImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dao.clear();
    }
}
