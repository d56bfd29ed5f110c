/*
 * Turns a ReadActionResponse into the ListenPageData that NewsRequestCallback casts its result to.
 * The page info is copied over and the cards are converted through EntityConverter. The caller's
 * callback is handed to ProtobufResponseHandler.
 */
package com.iflytek.readassistant.biz.news.model;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.message.ReadActionResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

/**
 * 新闻列表请求pb转换器
 */
final class ProtobufNewsConverter extends ProtobufResponseHandler {

    public ProtobufNewsConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object obj) {
        ReadActionResponse bookShelf = (ReadActionResponse) obj;
        ListenPageData ret = new ListenPageData();
        ret.setPageInfo(bookShelf.pageInfo);
        ret.setItems(EntityConverter.convertCards(bookShelf.cards));
        return ret;
    }
}
