/*
 * Waits for the sync step to finish, then builds and sends the theme article request. On success
 * it copies the theme id, sort, time and a fixed count into a ReadActionRequest, turns each
 * ImageTemplate into a BannerTemplateProto and sends a protobuf request.
 * ThemeArticleResponseConverter converts the response into ListenPageData for the caller's
 * callback. On failure the callback gets an error and no request is sent.
 */
package com.iflytek.readassistant.biz.column.themearticle;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBaseFactory;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ThemeArticleResponse;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 请求uid回调
 */
final class ThemeArticleRequestCallback implements SyncListener {

    final ThemeArticleRequestHelper helper;
    final String themeId;
    final int count;
    final long sort;
    final long time;
    final List templates;
    final Callback callback;

    ThemeArticleRequestCallback(final ThemeArticleRequestHelper paramHelper,
                                final String paramThemeId,final long paramSort,
                                final long paramTime,final List paramTemplates,
                                final Callback paramCallback) {
        this.helper = paramHelper;
        this.themeId = paramThemeId;
        // The page size is fixed at 10 here, the same value ThemeArticleRequestHelper logs. No
        // caller can change it.
        this.count = 10;
        this.sort = paramSort;
        this.time = paramTime;
        this.templates = paramTemplates;
        this.callback = paramCallback;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetThemeArticleRequestHelper", "sendActionRequest() | uid success");

        final String paramThemeId = this.themeId;
        final int paramCount = this.count;
        final long paramSort = this.sort;
        final long paramTime = this.time;
        final List paramTemplate = this.templates;
        final Callback callback = this.callback;


        ReadActionRequest request = new ReadActionRequest();
        request.themeId = paramThemeId;
        request.count = paramCount;
        request.sort = paramSort;
        request.time = paramTime;

        List templateList = new ArrayList();

        // The list is raw, so each element must be an ImageTemplate or the cast throws
        // ClassCastException. The helper rejects an empty list earlier, so at least one template
        // is sent, in input order.
        for( Iterator itr = paramTemplate.iterator(); itr.hasNext(); ) {
            final ImageTemplate imageTemplate = (ImageTemplate)itr.next();

            BannerTemplateProto template = new BannerTemplateProto();
            template.template = imageTemplate.getTemplateId();
            template.height = imageTemplate.getTemplateHeight();
            template.width = imageTemplate.getTemplateWidth();

            templateList.add(template);
        }

        // The typed toArray call produces the BannerTemplateProto[] that the request field needs,
        // sized to match the list.
        request.templates = (BannerTemplateProto[]) templateList.toArray(new BannerTemplateProto[templateList.size()]);

        // 同一个请求对象既用于构建请求，也用于生成公共参数
        ProtobufRequest protobufRequest = new ProtobufRequest();
        // Force refresh and skip-error are set on every call. The converter wraps the caller's
        // callback, so that callback receives ListenPageData rather than the raw response.
        RequestBuilder.newProtoRequest(ThemeArticleResponse.class, protobufRequest)
                .setPath("1025")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ThemeArticleResponseConverter(callback))
                .setRequestName("http://api.audioread.example/kting/article")
                .setParam(request)
                .setBase(RequestBaseFactory
                        .newInstance()
                        .buildAsyncRequest(protobufRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetThemeArticleRequestHelper", "uidError() | uid error");

        // Reports an error to the caller with an empty description and -1, without sending any
        // request.
        CallbackUtils.notifyError(this.callback, "300004", "", -1);
    }
}
