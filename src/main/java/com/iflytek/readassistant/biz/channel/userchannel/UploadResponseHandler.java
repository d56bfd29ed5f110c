/*
 * Decodes a ChannelUploadResponse and returns the result field of its base part, which then goes
 * to the upload listener.
 */
package com.iflytek.readassistant.biz.channel.userchannel;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.bookshelf.ChannelUploadResponse;
import com.iflytek.ys.core.callback.Callback;

final class UploadResponseHandler extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object response) {
        ChannelUploadResponse resp = (ChannelUploadResponse) response;
        return resp.base.result;
    }

    public UploadResponseHandler(Callback callback) {
        super(callback);
    }
}
