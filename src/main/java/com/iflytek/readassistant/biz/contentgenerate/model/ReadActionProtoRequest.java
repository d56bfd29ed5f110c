/*
 * Protobuf request with command 4002: sends a ReadActionRequest to a fixed service endpoint and
 * parses the reply bytes as a ReadActionResponse.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.content.Context;

import com.iflytek.readassistant.biz.net.ProtoRequest;
import com.iflytek.readassistant.biz.network.core.request.callback.RequestCallback;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;

final class ReadActionProtoRequest extends ProtoRequest {
    @Override
    protected final Object parseResponse(byte[] result) {
        // Malformed bytes give null instead of an exception, so the request callback must handle a
        // null response.
        try {
            return ReadActionResponse.parseFrom(result);
        } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
            return null;
        }
    }

    public ReadActionProtoRequest(Context context, ReadActionRequest request, RequestCallback callback) {
        super(context, request, "http://api.contentservice.example/service/do", callback);
    }

    @Override
    protected final String getCommand() {
        return "4002";
    }
}
