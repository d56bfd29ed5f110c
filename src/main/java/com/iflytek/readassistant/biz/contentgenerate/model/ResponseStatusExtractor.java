/*
 * Turns a ReadActionResponse into its base status code for the callback given to the
 * ProtobufResponseHandler base; it serves as the handler for the upload request.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.ys.core.callback.Callback;

final class ResponseStatusExtractor extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object res) {
        // The cast assumes the parsed response is always a ReadActionResponse.
        return ((ReadActionResponse) res).base.code;
    }

    public ResponseStatusExtractor(Callback callback) {
        super(callback);
    }
}
