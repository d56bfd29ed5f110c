/*
 * Holds the parameters of one article-feed request until SyncStarter reports on user sync. On
 * success it builds a ReadActionRequest with a fixed count of 10, the action, the start time and
 * the image templates. It sends this as an asynchronous protobuf request, and
 * ArticleFeedsConverter turns the decoded ArticleFeedsResponse into ListenPageData for the caller.
 * On failure nothing is sent and the caller gets code 300004.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.net.proto.handler.ProtobufParser;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * uid获取结果回调，成功后发送文章流请求
 */
final class ArticleFeedsUidCallback implements SyncListener {
    final ArticleFeedsRequestHelper outer;
    final String action;
    final long time;
    /**
     * Always 10, the same count ArticleFeedsRequestHelper writes to its log.
     */
    final int count;
    final List templates;
    final Callback callback;

    ArticleFeedsUidCallback(final ArticleFeedsRequestHelper outer, String action, long from, List<ImageTemplate> templates,
                            Callback<ListenPageData> callback) {
        super();
        this.outer = outer;
        this.action = action;
        this.time = from;
        this.count = 10;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.d("GetArticleFeedsRequestHelper", "sendActionRequest() | uid success");
        // Sends with the values captured when the listener was created.
        sendActionRequest(action, time, count, templates, callback);
    }

    @Override
    public void onFailure() {
        Logger.d("GetArticleFeedsRequestHelper", "uidError() | uid error");
        // Sync failure ends the request here: the caller gets 300004 with request id -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }

    /**
     * 发送文章流请求
     *
     * @param action    请求动作
     * @param time      请求的起始time
     * @param count     请求条数
     * @param templates 图片模板列表
     * @param callback  请求结果回调
     */
    private void sendActionRequest(String action, long time, int count,
                                   List<ImageTemplate> templates,
                                   Callback<ListenPageData> callback) {
        ReadActionRequest param = new ReadActionRequest();
        param.count = count;
        param.action = action;
        param.time = time;
        ArrayList<BannerTemplateProto> templateList = new ArrayList<BannerTemplateProto>();
        BannerTemplateProto templateProto;
        // Each template becomes one BannerTemplateProto carrying its id, height and width, in list
        // order. For example, two templates give a two-element array. The helper has already
        // rejected an empty list.
        for (ImageTemplate template : templates) {
            templateProto = new BannerTemplateProto();
            templateProto.template = template.getTemplateId();
            templateProto.height = template.getTemplateHeight();
            templateProto.width = template.getTemplateWidth();
            templateList.add(templateProto);
        }
        param.templates = templateList.toArray(new BannerTemplateProto[templateList
                .size()]);

        // One parser instance is shared by the proto request and the asynchronous base request
        // built from it.
        ProtobufParser parser = new ProtobufParser();
        // Built anew on each call with path 1010, method 1.0, forced refresh and error skipping.
        // The converter wraps the caller's callback so the callback receives ListenPageData.
        com.iflytek.ys.core.net.request.RequestBuilder.newProtoRequest(ArticleFeedsResponse.class, parser)
                .setPath("1010")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ArticleFeedsConverter(callback))
                .setRequestName("http://api.reading.example/kting/article")
                .setParam(param)
                .setBase(RequestBuilder.newInstance().buildAsyncRequest(parser))
                .send();
    }
}
