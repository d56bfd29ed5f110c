package com.iflytek.readassistant.dependency.base.request;

import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.net.proto.ParamSource;

/**
 * Builds the common request head (device and app parameters) for a protobuf request; the
 * work is done by RequestBuilder.
 */
public final class RequestBaseFactory {

    public static RequestBaseFactory newInstance() {
        return new RequestBaseFactory();
    }

    public static RequestBaseFactory getInstance() {
        return new RequestBaseFactory();
    }

    private RequestBaseFactory() {
    }

    public ResponseMessage buildAsyncRequest(ParamSource<ResponseMessage, ReadActionRequest> source) {
        return RequestBuilder.newInstance().buildAsyncRequest(source);
    }

    public ResponseMessage createBase(ParamSource<ResponseMessage, ReadActionRequest> source) {
        return RequestBuilder.newInstance().buildAsyncRequest(source);
    }
}
