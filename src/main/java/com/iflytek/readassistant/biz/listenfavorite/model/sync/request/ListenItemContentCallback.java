/*
 * Receives either the converted listen items or an error code from
 * ListenItemContentResponseHandler.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.route.content.ListenItem;

import java.util.List;

/**
 * 获取听单文章数据回调
 */
public interface ListenItemContentCallback {

    void onError(String errorCode);

    void onSuccess(List<ListenItem> listenItemList);
}
