/*
 * SyncListener that sends one hot-list article request once SyncStarter reports success. onSuccess
 * copies the theme id, action, sort, a fixed count of 10 and the image templates into a
 * ReadActionRequest. It sends this as a protobuf request whose response
 * HotExpressArticleResponseParser turns into ListenPageData for the callback. onFailure skips the
 * network and notifies the callback with error code 300004.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.BaseRequestBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.proto.message.HotExpressArticleResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class HotExpressArticleRequestTask implements SyncListener {
    final HotExpressArticleRequestHelper helper;
    /**
     * Holds the ImageTemplate list from sendRequest; onSuccess casts each element, so the list
     * must be non-null and contain only ImageTemplate objects.
     */
    final List                           articles;
    final Callback                       callback;
    final String                         themeId;
    final String                         action;
    final int                            count;
    final long                           sort;

    HotExpressArticleRequestTask(HotExpressArticleRequestHelper helper, String themeId, String action, long sort,
                                 List articles, Callback callback) {
        this.helper = helper;
        this.themeId = themeId;
        this.action = action;
        this.sort = sort;
        this.count = 10;
        this.articles = articles;
        this.callback = callback;
    }

    /**
     * uid获取成功后发送热榜文章请求
     */
    @Override
    public void onSuccess() {
        Logger.info("GetHotExpressArticleRequestHelper", "sendActionRequest() | uid success");
        ProtobufRequest request = new ProtobufRequest();
        ReadActionRequest requestParam = new ReadActionRequest();
        requestParam.themeId = themeId;
        requestParam.action = action;
        requestParam.sort = sort;
        requestParam.count = count;
        // Each template becomes a BannerTemplateProto with the same id, height and width, in list
        // order; an empty list sends an empty array.
        List<BannerTemplateProto> protoList = new ArrayList<BannerTemplateProto>();
        for (Object obj : articles) {
            ImageTemplate template = (ImageTemplate) obj;
            BannerTemplateProto entity = new BannerTemplateProto();
            entity.template = template.getTemplateId();
            entity.height = template.getTemplateHeight();
            entity.width = template.getTemplateWidth();
            protoList.add(entity);
        }
        requestParam.templates = protoList.toArray(
                new BannerTemplateProto[protoList.size()]);
        // A fresh ProtobufRequest is built on each success and also handed to the base builder, so
        // both refer to the same request object.
        RequestBuilder.newProtoRequest(HotExpressArticleResponse.class, request)
                .setPath("1029")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(
                        new HotExpressArticleResponseParser(
                                callback))
                .setRequestName("http://api.service.example/kting/article")
                .setParam(requestParam)
                .setBase(
                        BaseRequestBuilder.newInstance()
                                .buildAsyncRequest(request))
                .send();
    }

    @Override
    public void onFailure() {
        Logger.info("GetHotExpressArticleRequestHelper", "uidError() | uid error");
        // The callback gets a failure with an empty message and -1 instead of a result.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
