/*
 * Requests a window of a novel's chapter list. The book and site ids go into a one-element reqBook
 * array and into bookId, and startSort sets the offset. BookListResponseHandler turns the
 * BookChapterResponse into a ListResponseResult of BookChapter for the caller's callback.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufRequest;
import com.iflytek.readassistant.dependency.base.request.BaseRequestHelper;
import com.iflytek.readassistant.dependency.generated.bookshelf.BookSiteKey;
import com.iflytek.readassistant.dependency.generated.bookshelf.ReadActionRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.net.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 小说章节列表，从startSort起分页请求
 */
public final class BookChapterRequestHelper {
    private static final String TAG = "BookChapterRequestHelper";
    /** 每页条数 */
    static final int PAGE_COUNT = 20;

    public long sendRequest(String bookId, String siteId, long startSort, Callback callback) {
        Logger.debug(TAG, "sendRequest8()| bookId= " + bookId + " siteId= " + siteId + " startSort= " + startSort);
        ReadActionRequest request = new ReadActionRequest();
        BookSiteKey key = new BookSiteKey();
        key.bookId = bookId;
        key.siteId = siteId;
        // bookId is sent twice: inside the BookSiteKey together with siteId, and again as the
        // request's own bookId field.
        request.reqBook = new BookSiteKey[]{key};
        request.bookId = bookId;
        request.offset = (int) startSort;
        // Asks for five pages at once: 20 × 5 = 100 chapters counted from startSort.
        request.count = PAGE_COUNT * 5;
        // The same ProtobufRequest is both the parameter source and the input to
        // BaseRequestHelper's base message.
        ProtobufRequest protobufRequest = new ProtobufRequest();
        return RequestBuilder
                .newProtoRequest(BookChapterResponse.class, protobufRequest)
                .setPath("1042")
                .setMethod("1.0")
                .setForceRefresh()
                .setSkipError()
                .setServiceName("Business_ProtobufRequest")
                .setCallback(new BookListResponseHandler<BookChapterResponse>(callback))
                .setRequestName("http://api.readservice.example/book")
                .setParam(request)
                .setBase(BaseRequestHelper.newInstance().buildAsyncRequest(protobufRequest))
                .send();
    }
}
