/*
 * Converts a ThemeArticleResponse into ListenPageData by copying its base and converting its
 * content with EntityConverter. The caller's callback goes to the ProtobufResponseHandler base
 * through the constructor.
 */
package com.iflytek.readassistant.biz.column.themearticle;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ThemeArticleResponse;
import com.iflytek.readassistant.route.content.ListenPageData;
import com.iflytek.ys.core.callback.Callback;

/**
 * 数据转换成前端实体类
 */
final class ThemeArticleResponseConverter extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object data) {
        // data must be a ThemeArticleResponse, or the cast throws ClassCastException.
        ThemeArticleResponse response = (ThemeArticleResponse) data;
        ListenPageData pageData = new ListenPageData();
        pageData.setResponseBase(response.base);
        pageData.setContent(EntityConverter.convertContent(response.content));
        return pageData;
    }

    public ThemeArticleResponseConverter(Callback callback) {
        super(callback);
    }
}
