/*
 * Converts a HotExpressResponse into ListenPageInfo holding the items, total and hasMore, for the
 * callback given to ProtobufResponseHandler; unlike the article parser, it carries no category,
 * header or banner.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.HotExpressResponse;
import com.iflytek.readassistant.route.content.ListenPageInfo;
import com.iflytek.ys.core.callback.Callback;

final class HotExpressResponseParser extends ProtobufResponseHandler {


    public HotExpressResponseParser(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResponse(Object data) {
        // The cast relies on the request naming HotExpressResponse as its response class, as
        // HotExpressRequestTask does.
        HotExpressResponse result = (HotExpressResponse) data;
        ListenPageInfo listenData = new ListenPageInfo();
        listenData.setItems(EntityConverter.convertItems(result.items));
        listenData.setTotal(result.total);
        listenData.setHasMore(result.hasMore);
        return listenData;
    }
}
