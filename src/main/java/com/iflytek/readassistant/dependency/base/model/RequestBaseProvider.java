package com.iflytek.readassistant.dependency.base.model;

import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.net.proto.ParamSource;

/**
 * Builds the common request head (device and app parameters) for a protobuf request; the
 * work is done by RequestBuilder.
 */
public final class RequestBaseProvider {

    public static RequestBaseProvider getInstance() {
        return new RequestBaseProvider();
    }

    private RequestBaseProvider() {
    }

    public ResponseMessage create(ParamSource<ResponseMessage, ReadActionRequest> source) {
        return RequestBuilder.newInstance().buildAsyncRequest(source);
    }
}
