/*
 * Sends the news list request for one pull, depending on which SyncListener method SyncStarter
 * calls. onSuccess builds and sends a ReadActionRequest with the stored channel id, action and
 * templates. onFailure sends no request and reports an error to the same callback. The response
 * reaches that callback through ProtobufNewsConverter; the callback is the NewsRequestCallback
 * that ChannelNewsModel.sendRequest creates.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.convert.CallbackUtils;
import com.iflytek.readassistant.dependency.base.request.RequestBuilder;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户新闻列表
 */
final class UserNewsRequestHelper implements SyncListener {

    final NewsRequestState state;

    final long channelId;
    /**
     * Holds the pull direction's value, as passed in by ChannelNewsModel.sendRequest.
     */
    final String action;
    final List templates;
    final Callback callback;

    UserNewsRequestHelper(NewsRequestState state, long channelId, String action, List templates, Callback callback) {
        this.state = state;
        this.channelId = channelId;
        this.action = action;
        this.templates = templates;
        this.callback = callback;
    }

    private static final String TAG = "GetUserNewsRequestHelper";

    void sendActionRequest(long channelId, String action, List<ImageTemplate> templateList,
                           Callback callback) {
        Logger.debug(TAG, "sendActionRequest() | uid success");

        ReadActionRequest request = new ReadActionRequest();
        ArrayList<BannerTemplateProto> protoList = new ArrayList<>();
        // Each ImageTemplate becomes one BannerTemplateProto with its template id, height and
        // width, so two templates give a two-element array in request.templates.
        for (ImageTemplate imageTemplate : templateList) {
            BannerTemplateProto bannerTemplateProto = new BannerTemplateProto();
            bannerTemplateProto.template = imageTemplate.getTemplateId();
            bannerTemplateProto.height = imageTemplate.getTemplateHeight();
            bannerTemplateProto.width = imageTemplate.getTemplateWidth();
            protoList.add(bannerTemplateProto);
        }
        request.templates = protoList.toArray(new BannerTemplateProto[protoList.size()]);
        request.channelId = channelId;
        request.action = action;

        // The same ProtobufRequest is given to the builder and also wrapped as the async base
        // request; send is called last, after the path, callback and parameter are set.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        com.iflytek.ys.core.net.request.RequestBuilder.newProtoRequest(ReadActionResponse.class, protobufRequest)
                .setPath("1026")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new ProtobufNewsConverter(callback))
                .setRequestName("http://api.newsreader.example/news/article")
                .setParam(request)
                .setBase(RequestBuilder.newInstance().buildAsyncRequest(protobufRequest)).send();
    }

    @Override
    public final void onSuccess() {
        sendActionRequest(channelId, action, templates, callback);
    }

    @Override
    public final void onFailure() {
        Logger.debug(TAG, "uidError() | uid error");
        // No request is sent here; the error goes to the same callback that a response would have
        // reached, the one created by ChannelNewsModel.sendRequest.
        CallbackUtils.notifyListener(callback, "300004", "", -1);
    }
}
