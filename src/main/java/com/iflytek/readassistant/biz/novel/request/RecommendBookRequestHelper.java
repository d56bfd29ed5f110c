/*
 * Requests the recommended books: always the first PAGE_COUNT entries from offset 0. The request
 * goes through RequestBuilder as a protobuf request, and BookListResponseHandler turns the
 * BookListResponse into a ListResponseResult of CardsInfo for the caller's callback.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.request.BaseRequestHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 书城热门推荐书籍
 */
public final class RecommendBookRequestHelper {
    private static final String TAG = "RecommendBookRequestHelper";
    /** 每页条数 */
    static final int PAGE_COUNT = 20;

    /**
     * Takes no offset, so only the first 20 books are ever asked for. The method returns the id
     * that send() gives back.
     */
    public long requestRecommendBooks(Callback callback) {
        Logger.debug(TAG, "requestRecommendBooks()");
        ReadActionRequest request = new ReadActionRequest();
        request.offset = 0;
        request.count = PAGE_COUNT;
        // Used both as the parameter source and as the input to the base message that
        // BaseRequestHelper builds.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        return RequestBuilder
                .newProtoRequest(BookListResponse.class, protobufRequest)
                .setPath("1041")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new BookListResponseHandler<BookListResponse>(callback))
                .setRequestName("http://api.readservice.example/book")
                .setParam(request)
                .setBase(BaseRequestHelper.newInstance().buildAsyncRequest(protobufRequest))
                .send();
    }
}
