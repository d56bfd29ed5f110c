/*
 * Runnable that calls the owner helper's clear; HistoryListDbImpl.clear posts it to the worker
 * handler after emptying the cached list.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

final class ClearHistoryTask implements Runnable {
    final HistoryListDbImpl owner;
    ClearHistoryTask(HistoryListDbImpl owner) {
        this.owner = owner;
    }
    @Override
    public final void run() {
        owner.historyDao.clear();
    }
}
