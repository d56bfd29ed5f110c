/*
 * Requests one page of the full book list. A ReadActionRequest with the caller's offset and
 * PAGE_COUNT is sent through RequestBuilder as a protobuf request. BookListResponseHandler then
 * turns the BookListResponse into a ListResponseResult of CardsInfo for the caller's callback.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.request.BaseRequestHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 书城全部书籍，分页请求
 */
public final class AllBookRequestHelper {
    private static final String TAG = "AllBookRequestHelper";
    /** 每页条数 */
    static final int PAGE_COUNT = 20;

    /**
     * start is the offset of the first book, so page three means start 40. The method returns the
     * id that send() gives back.
     */
    public long requestAllBooks(int start, Callback callback) {
        Logger.debug(TAG, "requestAllBooks()| start= " + start);
        ReadActionRequest request = new ReadActionRequest();
        request.offset = start;
        request.count = PAGE_COUNT;
        // One ProtobufRequest serves both as the parameter source and as the input to the base
        // message that BaseRequestHelper builds.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        return RequestBuilder
                .newProtoRequest(BookListResponse.class, protobufRequest)
                .setPath("1040")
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
