/*
 * Turns a decoded article-feed response into page data for the callback given at construction. The
 * response's category becomes the header and its blocks become the item list.
 * ArticleFeedsUidCallback attaches it to the feed request.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleFeedsResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

/**
 * 将文章流应答转换为页面数据
 */
final class ArticleFeedsConverter extends ProtobufResponseHandler {

    public ArticleFeedsConverter(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object response) {
        // The cast relies on the request being built for ArticleFeedsResponse. No banner is set
        // here, unlike SubArticleConverter.
        ArticleFeedsResponse articleFeedsResponse = (ArticleFeedsResponse) response;
        ListenPageData result = new ListenPageData();
        result.setHeader(EntityConverter.toColumnInfo(articleFeedsResponse.category));
        result.setItems(EntityConverter.convertCards(articleFeedsResponse.blocks));
        return result;
    }

}
