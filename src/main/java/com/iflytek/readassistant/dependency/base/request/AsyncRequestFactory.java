package com.iflytek.readassistant.dependency.base.request;

import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.net.proto.ParamSource;

/**
 * Builds the common request head (device and app parameters) for a protobuf request; the
 * work is done by RequestBuilder.
 */
public final class AsyncRequestFactory {

    public static AsyncRequestFactory newInstance() {
        return new AsyncRequestFactory();
    }

    public static AsyncRequestFactory getInstance() {
        return new AsyncRequestFactory();
    }

    private AsyncRequestFactory() {
    }

    public ResponseMessage buildAsyncRequest(ParamSource<ResponseMessage, ReadActionRequest> source) {
        return RequestBuilder.newInstance().buildAsyncRequest(source);
    }
}
