package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * Fetches the content of one listen-list item by its server id through ListenItemContentHelper,
 * for an item that was synced without its text.
 */
public final class ListenFolderItemContentRequest {
    private ListenFolderItemContentListener listener;

    public final void setListener(ListenFolderItemContentListener listener) {
        this.listener = listener;
    }

    public final void sendRequest(String serverId) {
        ListenItemContentHelper helper = new ListenItemContentHelper();
        helper.setCallback(new ListenItemContentCallback() {
            @Override
            public void onError(String errorCode) {
                if (listener != null) {
                    listener.onError(errorCode);
                }
            }

            @Override
            public void onSuccess(List<ListenItem> listenItemList) {
                if (listener != null) {
                    listener.onListenFolderItemContentGet(listenItemList);
                }
            }
        });
        helper.requestItems(serverId);
    }
}
