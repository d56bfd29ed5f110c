package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl;

import java.util.List;

/**
 * Worker-thread write for update. The list holds only the one item that was updated.
 */
final class UpdateItemTask implements Runnable {
    final PlayListDbImpl owner;
    final List items;

    UpdateItemTask(PlayListDbImpl owner, List list) {
        this.owner = owner;
        this.items = list;
    }

    @Override
    public final void run() {
        owner.dao.updateList(items);
    }
}
