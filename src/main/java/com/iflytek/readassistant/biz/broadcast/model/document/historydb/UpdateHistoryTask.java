/*
 * Runnable passing its entries to the helper's updateList; update posts it with one item, only
 * when that entry is cached.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import java.util.List;

final class UpdateHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    final List entries;
    UpdateHistoryTask(HistoryListDbImpl owner, List list) {
        this.owner = owner;
        this.entries = list;
    }
    @Override
    public final void run() {
        owner.historyDao.updateList(entries);
    }
}
