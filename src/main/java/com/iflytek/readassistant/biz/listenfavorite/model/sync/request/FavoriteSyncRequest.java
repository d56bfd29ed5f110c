/*
 * Fetches listen items for several server ids in one request. fetchItems stores where the result
 * goes. syncIds then gives the ids to a new ListenItemContentHelper and forwards its error, or its
 * success as onResult, to that callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * Fetches the content of several listen-list items at once: fetchItems sets where the result goes,
 * syncIds sends the server ids through ListenItemContentHelper.
 */
public final class FavoriteSyncRequest {
    private FavoriteSyncCallback callback;

    public final void fetchItems(FavoriteSyncCallback callback) {
        this.callback = callback;
    }

    public final void syncIds(String... serverIds) {
        // The callback is captured when syncIds runs, so fetchItems must be called first. A later
        // fetchItems does not redirect a request already sent, and with no callback set the result
        // is dropped.
        final FavoriteSyncCallback resultCallback = callback;
        ListenItemContentHelper helper = new ListenItemContentHelper();
        helper.setCallback(new ListenItemContentCallback() {
            @Override
            public void onError(String errorCode) {
                if (resultCallback != null) {
                    resultCallback.onError(errorCode);
                }
            }

            @Override
            public void onSuccess(List<ListenItem> listenItemList) {
                if (resultCallback != null) {
                    resultCallback.onResult(listenItemList);
                }
            }
        });
        helper.requestItems(serverIds);
    }
}
