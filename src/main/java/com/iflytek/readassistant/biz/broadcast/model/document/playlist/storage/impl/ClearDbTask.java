/*
 * Worker-thread task that empties the playlist table; save posts it before its insert task.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl;

final class ClearDbTask implements Runnable {
    final PlayListDbImpl owner;

    ClearDbTask(PlayListDbImpl owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.dao.clear();
    }
}
