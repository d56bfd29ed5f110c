/*
 * Builds and sends the request for one subscription's articles in a single static call. Input is
 * checked first, and a user id must already be known. Only then is a ReadActionRequest sent,
 * carrying the subscription id, a fixed count of 10, the action, the start time and the image
 * templates. SubArticleConverter delivers the decoded response as ListenPageData. Both failure
 * paths report through the callback with request id -1.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.net.proto.handler.ProtobufParser;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubArticleResponse;
import com.iflytek.readassistant.dependency.uid.UidManager;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户订阅的文章的请求帮助类
 */
public final class SubArticleRequestHelper {

    /**
     * 获取用户数据
     *
     * @param subId     订阅ID
     * @param action    请求动作
     * @param from      请求的起始time
     * @param templates 图片模板列表
     * @param callback  请求结果回调
     */
    public static void sendRequest(String subId,String action,long from,
                               List<ImageTemplate> templates,
                               Callback<ListenPageData> callback) {
        Logger.d("GetSubArticleRequestHelper", "sendRequest()|" + " subId= " + subId
                + " count= 10" + " action= " + action + " time= " + from);
        // An empty subId or action, a negative start time or an empty template list fails with
        // 300006 before the user id is looked at.
        if (StringUtils.isEmpty(subId) || StringUtils.isEmpty(action) || from < 0 || CollectionUtils.isEmpty(templates)) {
            CallbackUtils.notifyListener(callback, "300006", "", -1L);
            return;
        } else {
            // The user id is not put into the request. It only decides whether the request is
            // sent.
            String uid = UidManager.getInstance().getUid();
            if (StringUtils.isEmpty(uid)) {
                // With no user id, a fetch is started and the call fails at once with 300004. It
                // does not wait and retry the way the sync step in ArticleFeedsRequestHelper does,
                // so the caller must send again later.
                UidManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
                CallbackUtils.notifyListener(callback, "300004", "", -1L);
                return;
            } else {
                ReadActionRequest param = new ReadActionRequest();
                param.subId = subId;
                param.count = 10;
                param.action = action;
                param.time = from;
                ArrayList<BannerTemplateProto> templateList = new ArrayList<BannerTemplateProto>();
                BannerTemplateProto templateProto;
                // Each template maps to one BannerTemplateProto with its id, height and width,
                // keeping list order.
                for (ImageTemplate template : templates) {
                    templateProto = new  BannerTemplateProto();
                    templateProto.template = template.getTemplateId();
                    templateProto.height = template.getTemplateHeight();
                    templateProto.width = template.getTemplateWidth();
                    templateList.add(templateProto);
                }
                param.templates = templateList.toArray(new BannerTemplateProto[templateList.size()]);

                ProtobufParser parser = new ProtobufParser();
                // Uses path 7005 and method 1.0, with forced refresh and error skipping as in the
                // article-feed request. The parser is shared with the asynchronous base request.
                com.iflytek.ys.core.net.request.RequestBuilder.newProtoRequest(SubArticleResponse.class, parser)
                        .setPath("7005")
                        .setMethod("1.0")
                        .setForceRefresh()
                        .setSkipError()
                        .setServiceName("Business_ProtobufRequest")
                        .setCallback(new SubArticleConverter(callback))
                        .setRequestName("http://api.reading.example/kting/subscribe")
                        .setParam(param)
                        .setBase(RequestBuilder.newInstance().buildAsyncRequest(parser))
                        .send();
            }

        }
    }

}
