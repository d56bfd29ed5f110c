/*
 * Response handler for the share upload: parseResponse casts the entity to ShareArticleResponse
 * and copies its title and url into a new ShareResult. That ShareResult becomes the parsed value
 * for the callback handed to ProtobufResponseHandler.
 */
package com.iflytek.readassistant.biz.share.service;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.biz.share.model.ShareResult;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ShareArticleResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * request callback
 *
 */
final class UploadShareArticleCallback extends ProtobufResponseHandler {

    @Override
    protected final Object parseResponse(Object entity) {
        ShareArticleResponse response = (ShareArticleResponse)entity;
        ShareResult result = new ShareResult();
        result.setTitle(response.title);
        result.setUrl(response.url);
        return result;
    }

    public UploadShareArticleCallback(Callback callback) {
        super(callback);
    }

}
