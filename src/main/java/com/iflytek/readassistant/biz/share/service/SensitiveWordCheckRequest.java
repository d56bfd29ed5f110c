/*
 * Listener that ShareModelImpl.checkSensitiveWords passes to SyncStarter.start once the article
 * type is known to be non-empty; the caller's comment says the request goes out after the uid is
 * obtained. onSuccess wraps the article and type in a ReadActionRequest and sends it as a protobuf
 * request, and SensitiveWordCallback turns the reply into the callback's value. onFailure sends
 * nothing and reports error code 300004 to the callback instead.
 */
package com.iflytek.readassistant.biz.share.service;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqArticle;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.AsyncRequestFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SensitiveWordCheckResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * send sensitive word check request
 *
 */
final class SensitiveWordCheckRequest implements SyncListener {
    final ShareLock owner;
    final ReqArticle article;
    final String type;
    final Callback callback;

    SensitiveWordCheckRequest(ShareLock owner, ReqArticle article, String type, Callback callback) {
        this.owner = owner;
        this.article = article;
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("SensitiveWordCheckRequestHelper", "sendActionRequest() | uid success");
        // This is the only place the real request is sent, so a failed uid step never reaches the
        // server.
        sendRealRequest(article, type, callback);
    }

    @Override
    public final void onFailure() {
        // 失败，错误码
        Logger.debug("SensitiveWordCheckRequestHelper", "uidError() | uid error");
        // 通知回调
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

    /**
     * ReqArticle.toEntity converts the article into the generated protobuf ArticleInfo. The same
     * ProtobufRequest instance is both the builder's target and the one AsyncRequestFactory wraps
     * as the base, so both must refer to it. Path 1033 with method 1.0 selects the check, and the
     * response class must match the cast in SensitiveWordCallback.
     */
    private void sendRealRequest(ReqArticle articleInfo, String articleType, Callback<Integer> callback) {
        ReadActionRequest request = new ReadActionRequest();
        request.type = articleType;
        com.iflytek.readassistant.dependency.generated.bookshelf.ArticleInfo protobufArticle = ReqArticle.toEntity(
                articleInfo);
        request.reqArticle = protobufArticle;

        ProtobufRequest protobufRequest = new ProtobufRequest();
        RequestBuilder.newProtoRequest(SensitiveWordCheckResponse.class, protobufRequest)
                .setPath("1033")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new SensitiveWordCallback(callback))
                .setRequestName("http://api.readservice.example/reader/article")
                .setParam(request)
                .setBase(AsyncRequestFactory.getInstance().buildAsyncRequest(protobufRequest))
                .send();
    }


}
