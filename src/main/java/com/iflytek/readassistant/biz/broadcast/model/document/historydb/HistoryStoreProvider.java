/*
 * Factory returning a new database-backed HistoryStore per call, each with its own cache.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import com.iflytek.readassistant.biz.broadcast.model.document.history.HistoryStore;

public final class HistoryStoreProvider {

    public static HistoryStore create() {
        return new HistoryListDbImpl();
    }

}
