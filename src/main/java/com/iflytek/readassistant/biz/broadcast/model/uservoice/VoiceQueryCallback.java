/*
 * Continuation that SyncStarter runs for the speaker query. On success it sends a forced-refresh
 * protobuf ReadActionRequest, and UserVoiceResponseHandler converts the response for the stored
 * callback. On failure it reports an error to that callback through CallbackUtils, and no request
 * is sent.
 */
package com.iflytek.readassistant.biz.broadcast.model.uservoice;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.params.BaseParamsFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

final class VoiceQueryCallback implements SyncListener {

    private static final String TAG = "QueryUserVoiceRequestHelper";

    final QueryUserVoiceRequestHelper owner;
    final Callback callback;

    VoiceQueryCallback(QueryUserVoiceRequestHelper helper, Callback callback) {
        this.owner = helper;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug(TAG, "sendActionRequest() | uid success");
        Callback mCallback = callback;
        ReadActionRequest request = new ReadActionRequest();
        Class<ReadActionResponse> cls = ReadActionResponse.class;

        // 成功后发起Action请求
        ProtobufRequest androidRequest = new ProtobufRequest();

        RequestBuilder
                .newProtoRequest(cls, androidRequest)
                .setPath("2002")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new UserVoiceResponseHandler(mCallback))
                .setRequestName("http://api.readerapp.example/kting/user")
                .setParam(request)
                .setBase(BaseParamsFactory.getInstance()
                        .create(androidRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug(TAG, "uidError() | uid error");
        // Reports error code "300004" with an empty description and id -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

}
