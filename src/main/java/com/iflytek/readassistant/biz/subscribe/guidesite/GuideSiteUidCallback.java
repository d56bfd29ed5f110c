/*
 * SyncListener that SyncStarter calls when its step finishes. Success sends the protobuf request
 * for the guide-site list, with GuideSiteResponseParser wrapping the callback so the parsed list
 * reaches its onResult. Failure reports error code "300004" straight to the same callback.
 */
package com.iflytek.readassistant.biz.subscribe.guidesite;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.data.model.GuideSite;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.params.CommonParamsBuilder;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.GuideSiteResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 获取推荐站点信息与uid回调
 */
final class GuideSiteUidCallback implements SyncListener {

    final GuideSiteRequestToken token;
    final Callback callback;

    GuideSiteUidCallback(GuideSiteRequestToken token, Callback callback) {
        this.token = token;
        this.callback = callback;
    }


    @Override
    public final void onSuccess() {
        Logger.d("GetGuideSiteInfoRequestHelper", "sendActionRequest() | uid success");
        // The network request is sent only after the sync step has succeeded.
        sendActionRequest(callback);
    }

    @Override
    public final void onFailure() {
        Logger.d("GetGuideSiteInfoRequestHelper", "uidError() | uid error");
        // The failure reaches the callback as an error, so GuideSiteResultCallback only logs it
        // and keeps the current sites.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

    /**
     * The request body is an empty ReadActionRequest; GuideSiteResponse.class sets how the reply
     * is decoded before parseResponse receives it.
     */
    private void sendActionRequest(Callback<List<GuideSite>> callback) {
        ReadActionRequest request = new ReadActionRequest();
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // The base params are built from the same ProtobufRequest object handed to
        // newProtoRequest.
        RequestBuilder.newProtoRequest(GuideSiteResponse.class, protobufRequest)
                .setPath("1022").setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new GuideSiteResponseParser(callback))
                .setRequestName("http://api.readservice.example/app/article")
                .setParam(request)
                .setBase(CommonParamsBuilder.getInstance().buildBaseParams(protobufRequest))
                .send();
    }
}
