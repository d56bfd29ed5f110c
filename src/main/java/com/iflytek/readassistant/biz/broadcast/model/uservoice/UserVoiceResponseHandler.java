/*
 * Response handler for the speaker query. It casts the response to ReadActionResponse, converts
 * its userProfiles with DataConverter, and passes the callback it was given to
 * ProtobufResponseHandler.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.biz.data.sync.DataConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.ys.core.callback.Callback;

final class UserVoiceResponseHandler extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object resp) {
        return DataConverter.convertUserProfiles(((ReadActionResponse) resp).userProfiles);
    }

    public UserVoiceResponseHandler(Callback callback) {
        super(callback);
    }

}
