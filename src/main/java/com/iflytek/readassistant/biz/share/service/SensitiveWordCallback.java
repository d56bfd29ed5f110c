/*
 * Response handler for the sensitive-word check: parseResponse casts the protobuf entity to
 * SensitiveWordCheckResponse and returns its result field as the parsed value, and the constructor
 * hands the caller's callback to ProtobufResponseHandler.
 */
package com.iflytek.readassistant.biz.share.service;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SensitiveWordCheckResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * request callback
 *
 */
final class SensitiveWordCallback extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object entity) {
        SensitiveWordCheckResponse response = (SensitiveWordCheckResponse)entity;
        return response.result;
    }

    public SensitiveWordCallback(Callback callback) {
        super(callback);
    }
}
