/*
 * Worker-thread task that inserts the filtered list built by save into the playlist table through
 * the owner's dao.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl;

import java.util.List;

final class SaveItemsTask implements Runnable {
    final PlayListDbImpl owner;
    final List items;

    SaveItemsTask(PlayListDbImpl owner, List list) {
        this.owner = owner;
        this.items = list;
    }

    @Override
    public final void run() {
        owner.dao.insertList(items);
    }
}
