/*
 * Checks a subscription-list reply and forwards it to the held callback. A reply is accepted only
 * when it exists, has a base part and has a retCode of 000000. In that case each SubCategory
 * becomes a SubCategoryInfo. Every other case goes through onErrorResponse.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.net.proto.handler.listener.ResponseListener;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.SubCategory;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeListResponse;
import com.iflytek.ys.core.util.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户订阅列表应答监听器
 */
final class SubscribeListResponseListener implements ResponseListener {

    /**
     * 结果回调
     */
    private WeakHolder<SubscribeListCallback> listener;

    /**
     * 构造方法
     *
     * @param callback 结果回调
     */
    public SubscribeListResponseListener(SubscribeListCallback callback) {
        // Reads through get() are null-checked later. If no callback is returned, the result goes
        // nowhere.
        listener = new WeakHolder<SubscribeListCallback>(callback);
    }

    @Override
    public final void onResponse(long requestId, Object response) {
        SubscribeListResponse res = (SubscribeListResponse) response;
        if (null != res) {
            BaseResponse base = res.base;
            if (base == null) {
                // A reply without a base part is reported as -5. This is kept apart from the -4
                // used when the reply itself is null.
                onErrorResponse(requestId, "-5");
                return;
            }
            String retCode = base.retCode;
            // Any other retCode, null included, is passed on unchanged as the error code.
            if (!"000000".equals(retCode)) {
                onErrorResponse(requestId, retCode);
                return;
            }
            List<SubCategoryInfo> subCategoryInfoList = new ArrayList<SubCategoryInfo>();
            SubCategory[] csRes = res.subCategories;
            // A null category array still counts as success and yields an empty list.
            if (csRes != null) {
                for (SubCategory csItemRes : csRes) {
                    subCategoryInfoList.add(SubCategoryInfo.fromResponse(csItemRes));
                }
            }
            Logger.d("GetUserSubscribeRequestHelper", "onResponse() subscribeInfos = " + subCategoryInfoList);
            // If no callback is held, success is dropped silently, while errors are at least
            // logged.
            SubscribeListCallback callback = listener.get();
            if (callback != null) {
                callback.onSuccess(subCategoryInfoList);
            }
        } else {
            onErrorResponse(requestId, "-4");
        }
    }

    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()|" + " requestId= " + requestId
                + " errorCode= " + errorCode);
        SubscribeListCallback callback = listener.get();
        if (callback != null) {
            callback.onError(errorCode, requestId);
        } else {
            Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()|" + " result listener is null");
        }
    }

}
