/*
 * Turns a chapter-list or book-list reply into a ListResponseResult that carries the converted
 * items and the hasMore flag. ProtobufResponseHandler calls parseResponse only for non-null
 * responses and passes the result on to the caller's callback.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.model.ListResponseResult;
import com.iflytek.readassistant.biz.network.protobuf.base.ProtobufResponseHandler;
import com.iflytek.readassistant.dependency.base.convert.EntityConverter;
import com.iflytek.readassistant.route.content.BookChapter;
import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 把书籍列表或章节列表的应答转成ListResponseResult交给调用方
 */
final class BookListResponseHandler<T> extends ProtobufResponseHandler<T> {

    BookListResponseHandler(Callback callback) {
        super(callback);
    }

    @Override
    protected Object parseResponse(T response) {
        // One handler class serves both reply types, so the type is chosen at run time.
        if (response instanceof BookChapterResponse) {
            BookChapterResponse chapterResponse = (BookChapterResponse) response;
            List<BookChapter> chapters = new ArrayList<BookChapter>();
            if (chapterResponse.chapters != null) {
                for (int i = 0; i < chapterResponse.chapters.length; i++) {
                    BookChapter chapter = EntityConverter.convertSource(chapterResponse.chapters[i]);
                    // Entries that EntityConverter.convertSource turns into null are dropped, so
                    // the list can be shorter than the reply.
                    if (chapter != null) {
                        chapters.add(chapter);
                    }
                }
            }
            ListResponseResult<BookChapter> result = new ListResponseResult<BookChapter>();
            result.setDataList(chapters);
            result.setHasMore(chapterResponse.hasMore);
            return result;
        }
        // Any other type is cast to BookListResponse. An exception thrown here is caught by
        // onResult and reported as ERROR_PARSE_RESPONSE.
        BookListResponse listResponse = (BookListResponse) response;
        List<CardsInfo> cards = EntityConverter.convertCards(listResponse.cards);
        ListResponseResult<CardsInfo> result = new ListResponseResult<CardsInfo>();
        result.setDataList(cards);
        result.setHasMore(listResponse.hasMore);
        return result;
    }
}
