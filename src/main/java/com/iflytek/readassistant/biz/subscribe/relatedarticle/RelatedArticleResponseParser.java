/*
 * Converts a RelatedArticleResponse into a fresh ListenPageData whose items are the cards built
 * from the response blocks. That object is what the caller's callback receives. Unlike the
 * guide-site parser, nothing is validated here.
 */
package com.iflytek.readassistant.biz.subscribe.relatedarticle;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.protocol.bookshelf.RelatedArticleResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

/**
 * 相关文章结果解析
 */
final class RelatedArticleResponseParser extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object response) {
        RelatedArticleResponse articleIdListOut = (RelatedArticleResponse) response;
        ListenPageData listenPageData = new ListenPageData();
        // Card conversion is left entirely to EntityConverter; the page carries only its items.
        listenPageData.setItems(EntityConverter.convertCards(articleIdListOut.blocks));
        return listenPageData;
    }

    public RelatedArticleResponseParser(Callback callback) {
        super(callback);
    }

}
