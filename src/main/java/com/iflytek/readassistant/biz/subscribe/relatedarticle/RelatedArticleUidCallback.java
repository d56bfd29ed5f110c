/*
 * SyncListener that carries one related-article request until SyncStarter's step finishes. On
 * success it sends a protobuf request to path "1027" with the article id and the image templates,
 * and RelatedArticleResponseParser turns the reply into ListenPageData for the caller's callback.
 * On failure the callback gets error "300004", the same code the guide-site flow uses. The
 * endpoint, method and service name match the guide-site request, which differs only in path,
 * parameters and response type.
 */
package com.iflytek.readassistant.biz.subscribe.relatedarticle;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.params.CommonParamsBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.RelatedArticleResponse;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * uid获取回调
 */
final class RelatedArticleUidCallback implements SyncListener {

    final RelatedArticleRequestHelper requester;
    final String articleId;
    /**
     * Holds the caller's list reference, read only when sync succeeds, so changes the caller makes
     * before then reach the request.
     */
    final List templates;
    final Callback callback;

    RelatedArticleUidCallback(RelatedArticleRequestHelper requester,
                              String articleId,
                              List<ImageTemplate> imageTemplates,
                              Callback<ListenPageData> callback) {
        this.requester = requester;
        this.articleId = articleId;
        this.templates = imageTemplates;
        this.callback = callback;
    }

    @Override
    public final void onSuccess() {
        Logger.d("GetRelatedArticleRequestHelper", "sendActionRequest() | uid success");
        // The cast restores the element type that the raw field dropped.
        sendActionRequest(articleId, (List<ImageTemplate>) templates, callback);
    }

    @Override
    public final void onFailure() {
        Logger.d("GetRelatedArticleRequestHelper", "uidError() | uid error");
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

    private void sendActionRequest(String articleId,
                                   List< ImageTemplate> imageTemplates,
                                   Callback<ListenPageData> callback) {
            ReadActionRequest readActionRequest = new ReadActionRequest();
            // The article id set here selects which article the related items are fetched for.
            readActionRequest.articleId = articleId;
            List<BannerTemplateProto> bannerList = new ArrayList<>();
            // Each template becomes one BannerTemplateProto with its id, height and width copied;
            // two templates give an array of two in the same order.
            for (ImageTemplate imageTemplate : imageTemplates) {
                BannerTemplateProto bannerTemplateProto = new BannerTemplateProto();
                bannerTemplateProto.template = imageTemplate.getTemplateId();
                bannerTemplateProto.height = imageTemplate.getTemplateHeight();
                bannerTemplateProto.width = imageTemplate.getTemplateWidth();
                bannerList.add(bannerTemplateProto);
            }
            // The protobuf field is an array, so the collected list is copied into one sized
            // exactly to it.
            readActionRequest.templates =
                    bannerList.toArray(new BannerTemplateProto[bannerList.size()]);
            ProtobufRequest protobufRequest = new ProtobufRequest();
            // The reply is decoded as RelatedArticleResponse and handed to the parser wrapping the
            // caller's callback.
            RequestBuilder.newProtoRequest(RelatedArticleResponse.class, protobufRequest)
                    .setPath("1027")
                    .setMethod("1.0")
                    .setForceRefresh()
                    .setSkipError()
                    .setServiceName("Business_ProtobufRequest")
                    .setCallback(new RelatedArticleResponseParser(callback))
                    .setRequestName("http://api.readservice.example/app/article")
                    .setParam(readActionRequest)
                    .setBase(CommonParamsBuilder.getInstance().buildBaseParams(protobufRequest))
                    .send();
    }
}
