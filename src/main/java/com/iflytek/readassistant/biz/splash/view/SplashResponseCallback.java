/*
 * Turns a splash list response into the List of SplashInfo that SplashCacheManager.onResult casts
 * its result to.
 */
package com.iflytek.readassistant.biz.splash.view;

import com.iflytek.readassistant.biz.data.model.SplashInfo;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.bookshelf.proto.SplashProto;
import com.iflytek.readassistant.dependency.generated.proto.message.SplashListResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页响应回调
 *
 */
final class SplashResponseCallback extends ProtobufResponseHandler {

    public SplashResponseCallback(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResponse(Object body) {
        SplashListResponse response = (SplashListResponse) body;

        List<SplashInfo> splashInfoList = new ArrayList<>();
        SplashProto[] splashList = response.splashData;

        // Only the first remote entry is converted, so the list holds zero or one item; zero items
        // makes onResult clear the cache.
        if (!CollectionUtils.isEmptyArray(splashList)) {
            splashInfoList.add(SplashInfo.fromRemote(splashList[0]));
        }

        return splashInfoList;
    }
}
