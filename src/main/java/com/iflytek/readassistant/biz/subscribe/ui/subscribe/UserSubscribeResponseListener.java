/*
 * Checks a subscription-detail reply and hands the converted SubscribeInfo to the held callback.
 * Success needs a reply, a base part, retCode 000000 and a non-null subscription entry. Every
 * other case becomes an error that passes on only the code, since this callback's onError takes no
 * request id.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.net.proto.handler.listener.ResponseListener;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.BaseResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeDetailResponse;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubscribeEntry;
import com.iflytek.readassistant.route.content.SubscribeInfo;
import com.iflytek.ys.core.util.WeakHolder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 用户订阅应答监听
 */
final class UserSubscribeResponseListener implements ResponseListener {

    /**
     * 结果回调
     */
    private WeakHolder<UserSubscribeCallback> listener;

    /**
     * 构造方法
     *
     * @param callback 结果回调
     */
    public UserSubscribeResponseListener(UserSubscribeCallback callback) {
        listener = new WeakHolder<UserSubscribeCallback>(callback);
    }

    /*
     * 订阅信息应答
     */
    @Override
    public final void onResponse(long requestId, Object response) {
        SubscribeDetailResponse res = (SubscribeDetailResponse) response;
        if (null != res) {
            BaseResponse base = res.base;
            if (base == null) {
                // A missing base part is reported as -5.
                onErrorResponse(requestId, "-5");
                return;
            }
            String retCode = base.retCode;
            if (!"000000".equals(retCode)) {
                // Any other retCode, null included, is forwarded unchanged.
                onErrorResponse(requestId, retCode);
                return;
            }
            SubscribeEntry csRes = res.subscribeInfo;
            // Unlike the list listener, a missing entry is not success. It falls through to the -4
            // error, the same code as a null reply.
            if (csRes != null) {
                SubscribeInfo subscribeInfo = EntityConverter.convertVolume(csRes);
                UserSubscribeCallback callback = listener.get();
                if (callback != null) {
                    callback.onSuccess(subscribeInfo);
                }
                // Returning here keeps the -4 error below from firing after success, even when no
                // callback is held.
                return;
            }
        }
        onErrorResponse(requestId, "-4");
    }

    /*
     * 订阅信息应答错误
     */
    @Override
    public final void onErrorResponse(long requestId, String errorCode) {
        Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()|" + " requestId= " + requestId
                + " errorCode= " + errorCode);
        // If no callback is held, the error is only logged.
        UserSubscribeCallback callback = listener.get();
        if (callback != null) {
            callback.onError(errorCode);
        } else {
            Logger.d("GetUserSubscribeRequestHelper", "onErrorResponse()|" + " result listener is null");
        }
    }

}
