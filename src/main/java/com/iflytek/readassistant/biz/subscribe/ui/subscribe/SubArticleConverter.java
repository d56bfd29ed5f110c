/*
 * Turns a decoded subscribed-article response into page data for the wrapped callback. The header,
 * item cards and banner are each converted by EntityConverter. SubArticleRequestHelper attaches it
 * to its request.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.SubArticleResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

/**
 * 将订阅文章应答转换为页面数据
 */
final class SubArticleConverter extends ProtobufResponseHandler {

    public SubArticleConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object response) {
        // The cast relies on the request being built for SubArticleResponse. Unlike
        // ArticleFeedsConverter, this also fills the banner.
        SubArticleResponse subArticleResponse = (SubArticleResponse) response;
        ListenPageData result = new ListenPageData();
        result.setHeader(EntityConverter.toColumnInfo(subArticleResponse.header));
        result.setItems(EntityConverter.convertCards(subArticleResponse.blocks));
        result.setBanner(EntityConverter.convertBanner(subArticleResponse.banner));
        return result;
    }

}
