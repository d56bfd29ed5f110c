package com.iflytek.readassistant.biz.network.protobuf.base;

import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.bookshelf.ResponseMessage;
import com.iflytek.ys.core.net.proto.ParamSource;
import com.iflytek.ys.core.net.proto.ProtoRequest;

/**
 * Parameter source of the app's protobuf requests: the common base message (filled by
 * RequestBaseBuilder) and the request envelope that carries it with the ReadActionRequest.
 */
public class ProtobufRequest implements ParamSource<ResponseMessage, ReadActionRequest> {

    @Override
    public ResponseMessage newBase() {
        return new ResponseMessage();
    }

    @Override
    public ProtoRequest<ResponseMessage, ReadActionRequest> newRequest() {
        return new ProtoRequest<ResponseMessage, ReadActionRequest>();
    }
}
