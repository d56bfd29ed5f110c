/*
 * Turns a ListenItemContentResponse into ListenItem objects and reports them to the
 * ListenItemContentCallback that ListenItemContentHelper set before sending. onResponse applies
 * the same checks as the full-sync callback: a null response gives -4, a null base gives -5, and
 * any base code other than 000000 is passed through as the error. Every failed check goes through
 * onErrorResponse, so each response delivers at most one of onSuccess and onError.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.network.protocol.protobuf.listener.ResponseCallback;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemContentInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemContentResponse;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class ListenItemContentResponseHandler implements ResponseCallback {
    /**
     * get() may return null, in which case results are only logged.
     */
    private WeakHolder<ListenItemContentCallback> holder;


    public ListenItemContentResponseHandler(ListenItemContentCallback callback) {
        holder = new WeakHolder<>(callback);
    }

    /**
     * Each entry copies the sid, cid and source, and converts articleInfo through
     * EntityConverter.convertCloudItem. A null items array gives an empty list, so a successful
     * response always passes a non-null list.
     */
    @Override
    public final void onResponse(long requestId, Object response) {
        ListenItemContentResponse listenItemContentResponse = (ListenItemContentResponse) response;
        if (listenItemContentResponse == null) {
            onErrorResponse(requestId, "-4");
            return;
        }
        BaseResponse baseResponse = listenItemContentResponse.base;
        if (baseResponse == null) {
            onErrorResponse(requestId, "-5");
            return;
        }
        String returnCode = baseResponse.code;
        if (!"000000".equals(returnCode)) {
            onErrorResponse(requestId, returnCode);
            return;
        }
        List<ListenItem> listenItemList = new ArrayList<>();
        ListenItemContentInfo[] items = listenItemContentResponse.items;
        if (items != null) {
            for (ListenItemContentInfo listenItem : items) {
                ListenItem localItem = new ListenItem();
                localItem.setItemSid(listenItem.itemSid);
                localItem.setItemCid(listenItem.itemCid);
                localItem.setSource(listenItem.source);
                localItem.setArticleInfo(EntityConverter.convertCloudItem(listenItem.articleInfo));
                listenItemList.add(localItem);
            }
        }
        Logger.d("GetListenItemContentRequestHelper", "onResponse() listenItemList = " + listenItemList);
        ListenItemContentCallback callback = holder.get();
        // If the holder yields null, the converted list is discarded and only the
        // recycled-listener log line is written.
        if (callback != null) {
            callback.onSuccess(listenItemList);
            return;
        }
        Logger.d("GetListenItemContentRequestHelper", "onResponse() listener is recycled");
    }

    /**
     * Logs and forwards the code unchanged; with no callback left, the error is only logged.
     */
    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetListenItemContentRequestHelper", "onErrorResponse()| requestId= " + requestId +
                " errorCode= " + errorCode);
        ListenItemContentCallback callback = holder.get();
        if (callback != null) {
            callback.onError(errorCode);
        } else {
            Logger.d("GetListenItemContentRequestHelper", "onErrorResponse()| result listener is null");
        }
    }
}
