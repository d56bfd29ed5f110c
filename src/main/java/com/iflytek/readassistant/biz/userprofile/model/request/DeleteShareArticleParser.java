/*
 * Turns a delete-share response into the value handed to the callback, which is the base result
 * field of the response.
 */
package com.iflytek.readassistant.biz.userprofile.model.request;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.DeleteShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 删除文章分享结果解析器
 */
final class DeleteShareArticleParser extends ProtobufResponseHandler {
    @Override
    protected final Object parseResponse(Object responseData) {
        // The cast relies on the request naming DeleteShareArticleResponse as its response class.
        DeleteShareArticleResponse response = (DeleteShareArticleResponse) responseData;

        return response.base.result;
    }

    public DeleteShareArticleParser(Callback callback) {
        super(callback);
    }
}
