package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * Result of FavoriteSyncRequest: the listen items of the synced ids, or an error code.
 */
public interface FavoriteSyncCallback {
    void onError(String errorCode);

    void onResult(List<ListenItem> items);
}
