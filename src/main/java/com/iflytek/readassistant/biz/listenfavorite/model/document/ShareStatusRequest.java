/*
 * Parses the share-status reply. It casts the raw response to ShareStatusResponse, converts each
 * ArticleEntry to ArticleInfo with EntityConverter, and returns the list for the base handler to
 * pass on to the callback.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.dependency.generated.proto.bookshelf.ArticleEntry;
import com.iflytek.readassistant.dependency.generated.proto.message.ShareStatusResponse;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

final class ShareStatusRequest extends ProtobufResponseHandler {

    public ShareStatusRequest(Callback callback) {
        super(callback);
    }

    @Override
    protected final Object parseResponse(Object response) {
        ShareStatusResponse statusResponse = (ShareStatusResponse) response;
        List<ArticleInfo> list = new ArrayList<>();
        for (ArticleEntry item : statusResponse.items) {
            ArticleInfo articleInfo = EntityConverter.convertRecord(item);
            // Entries that convert to null are dropped, so the list can be shorter than the
            // response, or empty.
            if (null != articleInfo) {
                list.add(articleInfo);
            }
        }
        return list;
    }
}
