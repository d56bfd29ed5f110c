/*
 * Decodes a LocalChannelResponse and returns its single channel converted by
 * EntityConverter.convertImage, passing on whatever the conversion yields.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.bookshelf.LocalChannelResponse;
import com.iflytek.ys.core.callback.Callback;

final class LocalChannelParser extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object response) {
        LocalChannelResponse resp = (LocalChannelResponse) response;
        return EntityConverter.convertImage(resp.channel);
    }

    public LocalChannelParser(Callback callback) {
        super(callback);
    }
}
