package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import com.iflytek.readassistant.biz.data.model.PlayListItem;

/**
 * Deletes the stored row whose key is the entry's origin id; add posts it for a replaced
 * duplicate, remove for a removed entry.
 */
final class RemoveHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    final PlayListItem entry;
    RemoveHistoryTask(HistoryListDbImpl owner, PlayListItem entry) {
        this.owner = owner;
        this.entry = entry;
    }
    @Override
    public final void run() {
        owner.historyDao.deleteByKey(entry.getOriginId());
    }
}
