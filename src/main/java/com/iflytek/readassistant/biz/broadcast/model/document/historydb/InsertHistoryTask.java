/*
 * Runnable passing its entry list to the owner helper's insertList; add posts it with a one-item
 * list.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import java.util.List;

final class InsertHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    final List entries;
    InsertHistoryTask(HistoryListDbImpl owner, List list) {
        this.owner = owner;
        this.entries = list;
    }
    @Override
    public final void run() {
        owner.historyDao.insertList(entries);
    }
}
