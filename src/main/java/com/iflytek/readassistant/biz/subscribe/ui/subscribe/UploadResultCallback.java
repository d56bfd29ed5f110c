/*
 * Response handler for the user-action upload; parseResponse discards whatever the response holds
 * and returns null.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.ys.core.callback.Callback;

/**
 * 上传结果回调
 */

final class UploadResultCallback extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object result) {
        return null;
    }

    public UploadResultCallback(Callback callback) {
        super(callback);
    }
}
