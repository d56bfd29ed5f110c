package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * Result of ListenFolderItemRequest: the listen items of the requested server id, or an error
 * code.
 */
public interface ListenFolderItemCallback {
    void onSuccess(List<ListenItem> result);

    void onFailure(String errorCode);
}
