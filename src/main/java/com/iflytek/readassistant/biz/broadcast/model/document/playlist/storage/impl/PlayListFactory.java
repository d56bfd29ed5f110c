/*
 * Returns a new database-backed repository on each call; every instance keeps its own cache.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.api.PlayListRepository;

public final class PlayListFactory {

    public static PlayListRepository create() {
        return new PlayListDbImpl();
    }
}
