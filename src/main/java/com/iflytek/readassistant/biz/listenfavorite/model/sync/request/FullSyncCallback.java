/*
 * Turns the parsed reply of the full-sync request into lists of listen categories, items and
 * relations, and hands them to a FullSyncContract. FullSyncRequest wraps its contract in a
 * FullSyncCallback and passes it to FullSyncProtobufRequest. The AllListenItemsResponse that
 * request parses arrives here in onResponse. Every failed check in onResponse goes through
 * onErrorResponse. Each onResponse call therefore delivers at most one onSuccess or one onError,
 * and none when the holder no longer yields the contract.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.request;

import com.iflytek.readassistant.biz.network.protocol.protobuf.listener.ResponseCallback;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.AllListenItemsResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenCategoryInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenItemInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ListenRelationInfo;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.ListenRelation;
import com.iflytek.ys.core.util.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class FullSyncCallback implements ResponseCallback {
    /**
     * Source of the contract for both callbacks; get() may return null, in which case results are
     * logged or dropped instead of delivered.
     */
    private WeakHolder<FullSyncContract> holder;

    public FullSyncCallback(FullSyncContract contract) {
        holder = new WeakHolder<>(contract);
    }

    /**
     * Logs the failure and forwards errorCode unchanged to the contract; if the holder yields null
     * the error is only logged. It is also the common exit for every failed check in onResponse.
     */
    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetAllListenItemSyncRequestHelper", "onErrorResponse()| requestId=" +
                " " + requestId + " errorCode=" + " " + errorCode);
        FullSyncContract contract = holder.get();
        if (contract != null) {
            contract.onError(errorCode);
        } else {
            Logger.d("GetAllListenItemSyncRequestHelper", "onErrorResponse()| result listener is null");
        }
    }

    /**
     * Validates in three steps before converting: a null response gives error -4, a null base
     * gives -5, and any base code other than 000000 is passed on as the error code itself. For
     * example, a base code of "000001" fails the equals check and reaches the contract as
     * onError("000001").
     */
    @Override
    public final void onResponse(long requestId, Object response) {
        AllListenItemsResponse allItemResponse = (AllListenItemsResponse) response;
        if (allItemResponse == null) {
            onErrorResponse(requestId, "-4");
            return;
        }
        BaseResponse baseResponse = allItemResponse.base;
        if (baseResponse == null) {
            onErrorResponse(requestId, "-5");
            return;
        }
        String returnCode = baseResponse.code;
        if (!"000000".equals(returnCode)) {
            onErrorResponse(requestId, returnCode);
            return;
        }
        // A null array leaves the matching list empty rather than null, so the contract always
        // receives three non-null lists.
        List<ListenCategory> listenCategoryList = new ArrayList<>();
        ListenCategoryInfo[] categories = allItemResponse.categories;
        if (categories != null) {
            for (ListenCategoryInfo category : categories) {
                listenCategoryList.add(EntityConverter.convertBadge(category));
            }
        }
        List<ListenItem> listenItemList = new ArrayList<>();
        ListenItemInfo[] items = allItemResponse.items;
        if (items != null) {
            for (ListenItemInfo item : items) {
                listenItemList.add(EntityConverter.convertRating(item));
            }
        }
        List<ListenRelation> listenRelationList = new ArrayList<>();
        ListenRelationInfo[] relations = allItemResponse.relations;
        if (relations != null) {
            for (ListenRelationInfo relation : relations) {
                // A null relation entry is still added, as null, so the relation list always has
                // the same length as the response array and consumers must tolerate null elements.
                ListenRelation listenRelation = null;
                if (relation != null) {
                    listenRelation = new ListenRelation();
                    listenRelation.setCategoryCid(relation.categoryCid);
                    listenRelation.setItemCid(relation.itemCid);
                }
                listenRelationList.add(listenRelation);
            }
        }
        Logger.d("GetAllListenItemSyncRequestHelper", "onResponse() listenCategoryList = " + listenCategoryList +
                ", listenItemList = " + listenItemList + ", listenRelationList = " + listenRelationList);
        // The server version travels with the three lists; if the holder yields null, the
        // converted result is dropped without any log line.
        FullSyncContract contract = holder.get();
        if (contract != null) {
            contract.onSuccess(listenCategoryList, listenItemList, listenRelationList, allItemResponse.version);
        }
    }
}
