/*
 * Turns the protobuf UserIndexResponse into a UserIndexData for the callback held by the base
 * handler. Share count, listen count and play time are copied from the response's index info. A
 * response without index info yields null, which UserIndexDataManager ignores rather than
 * overwriting its cached data.
 */
package com.iflytek.readassistant.biz.session.userindex;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserIndexInfo;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.UserIndexResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 用户个人数据请求响应结果转换器
 */

final class UserIndexResponseConverter extends ProtobufResponseHandler {

    public UserIndexResponseConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object responseObj) {
        UserIndexResponse response = (UserIndexResponse) responseObj;
        UserIndexInfo info = response.indexInfo;
        UserIndexData indexData = null;
        if (info == null) {
            indexData = null;
        } else {
            indexData = new UserIndexData();
            indexData.setShareCount(info.shareCount);
            indexData.setListenCount(info.listenCount);
            indexData.setPlayTime(info.playTime);
        }
        return indexData;
    }

}
