/*
 * Converts a HotExpressArticleResponse into ListenPageData for the callback passed to
 * ProtobufResponseHandler. It copies the category, header, banner, items and hasMore flag through
 * EntityConverter.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.HotExpressArticleResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

final class HotExpressArticleResponseParser extends ProtobufResponseHandler {


    public HotExpressArticleResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResponse(Object data) {
        // The cast relies on the request being built for HotExpressArticleResponse, as
        // HotExpressArticleRequestTask does.
        HotExpressArticleResponse result = (HotExpressArticleResponse) data;

        ListenPageData listenData = new ListenPageData();

        listenData.setCategory(EntityConverter.convertTrack(result.category));
        listenData.setHeader(EntityConverter.convertHeader(result.header));
        listenData.setBanner(EntityConverter.convertBanner(result.banner));
        listenData.setItems(EntityConverter.convertItems(result.items));
        listenData.setHasMore(result.hasMore);

        return listenData;
    }
}
