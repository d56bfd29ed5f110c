/*
 * Deletes the stored row keyed by the entry's origin id; add posts one per entry evicted from the
 * tail of the full list.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import com.iflytek.readassistant.biz.data.model.PlayListItem;

final class TrimHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    final PlayListItem entry;
    TrimHistoryTask(HistoryListDbImpl owner, PlayListItem entry) {
        this.owner = owner;
        this.entry = entry;
    }
    @Override
    public final void run() {
        owner.historyDao.deleteByKey(entry.getOriginId());
    }
}
