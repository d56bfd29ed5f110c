package com.iflytek.readassistant.dependency.base.request;

import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.net.proto.ParamSource;

/**
 * Builds the common request head (device and app parameters) for a protobuf request; the
 * work is done by RequestBuilder.
 */
public final class RequestHelper {

    public static RequestHelper getInstance() {
        return new RequestHelper();
    }

    private RequestHelper() {
    }

    public ResponseMessage buildAsyncRequest(ParamSource<ResponseMessage, ReadActionRequest> source) {
        return RequestBuilder.newInstance().buildAsyncRequest(source);
    }
}
