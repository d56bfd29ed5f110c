package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * Result of ListenFolderItemContentRequest: the content of the requested listen item, or an error
 * code.
 */
public interface ListenFolderItemContentListener {
    void onError(String errorCode);

    void onListenFolderItemContentGet(List<ListenItem> items);
}
