/*
 * Fetches the listen items behind one server id through a new ListenItemContentHelper. Its error
 * and success are passed on as onFailure and onSuccess.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * Fetches the listen items behind one server id (an article shared from a listen list) through
 * ListenItemContentHelper.
 */
public final class ListenFolderItemRequest {
    private ListenFolderItemCallback callback;

    public final void setCallback(ListenFolderItemCallback callback) {
        this.callback = callback;
    }

    public final void requestItem(String serverId) {
        ListenItemContentHelper helper = new ListenItemContentHelper();
        helper.setCallback(new ListenItemContentCallback() {
            @Override
            public void onError(String errorCode) {
                // The field is read when the result arrives, not when the request is sent. A
                // callback set in between still gets the result, and null drops it.
                if (callback != null) {
                    callback.onFailure(errorCode);
                }
            }

            @Override
            public void onSuccess(List<ListenItem> listenItemList) {
                if (callback != null) {
                    callback.onSuccess(listenItemList);
                }
            }
        });
        helper.requestItems(serverId);
    }
}
