/*
 * Runs when the sync step started by BannerModelImpl.requestBanners reports back. On success it
 * builds the banner request from the channel id and the image templates and sends it as a protobuf
 * request, whose reply goes through BannerResponseParser to the stored callback. On failure it
 * notifies that callback with an error code instead.
 */
package com.iflytek.readassistant.biz.banner.model;

import com.iflytek.readassistant.biz.data.sync.SyncListener;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.request.AsyncRequestFactory;
import com.iflytek.readassistant.dependency.base.util.CallbackUtils;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerResponse;
import com.iflytek.readassistant.dependency.generated.bookshelf.BannerTemplateProto;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.readassistant.route.content.ImageTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class BannerRequestTask implements SyncListener {
    final RequestToken requestToken;
    final long channelHash;
    final List templates;
    /**
     * BannerModelImpl passes a BannerRequestCallback here, which gets either the parsed list or
     * the error.
     */
    final Callback callback;

    BannerRequestTask(RequestToken rt, long cId, List tList, Callback cb) {
        requestToken = rt;
        channelHash = cId;
        templates = tList;
        callback = cb;
    }

    @Override
    public final void onSuccess() {
        Logger.debug("GetBannersRequestHelper", "sendActionRequest() | uid success");

        long channelId = channelHash;
        // From here on, the name templates means the local proto list, not the field; the field's
        // raw List is read as ImageTemplate items.
        List<ImageTemplate> imageTemplateList = templates;
        final Callback callback = this.callback;

        ReadActionRequest request = new ReadActionRequest();
        List<BannerTemplateProto> templates = new ArrayList<>();
        // Each template becomes one proto entry with its id, height and width, in list order;
        // requestBanners has already rejected an empty list.
        for (ImageTemplate template : imageTemplateList) {
            BannerTemplateProto templateProto = new BannerTemplateProto();
            templateProto.template = template.getTemplateId();
            templateProto.height = template.getTemplateHeight();
            templateProto.width = template.getTemplateWidth();
            templates.add(templateProto);
        }
        request.templates = templates.toArray(new BannerTemplateProto[templates.size()]);
        request.channelId = channelId;

        ProtobufRequest syncRequest = new ProtobufRequest();
        // The reply is read as a BannerResponse and handed to BannerResponseParser, which builds
        // the BannerInfo list for callback.
        RequestBuilder.newProtoRequest(BannerResponse.class, syncRequest)
                .setPath("1016")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new BannerResponseParser(callback))
                .setRequestName("http://api.reader.example/article")
                .setParam(request)
                .setBase(AsyncRequestFactory.newInstance().buildAsyncRequest(syncRequest))
                .send();
    }

    @Override
    public final void onFailure() {
        Logger.debug("GetBannersRequestHelper", "uidError() | uid error");
        // The callback receives code 300004, an empty message and uid -1.
        CallbackUtils.notifyListener(callback, "300004", "", -1L);
    }
}
