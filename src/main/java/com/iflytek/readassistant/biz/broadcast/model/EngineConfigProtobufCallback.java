/*
 * Response handler for the engine config request that reduces the decoded ReadActionResponse to
 * its engineType field. The cast assumes the request was built with ReadActionResponse as its
 * response type, which EngineConfigUidCallback does.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.ys.core.callback.Callback;

final class EngineConfigProtobufCallback extends ProtobufResponseHandler {
    public EngineConfigProtobufCallback(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object response) {
        return ((ReadActionResponse) response).engineType;
    }
}
