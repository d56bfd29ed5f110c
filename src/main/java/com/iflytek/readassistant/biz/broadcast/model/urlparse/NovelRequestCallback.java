/*
 * Turns ParseResultCallback results into the caller's ResultListener for novel chapter parsing.
 * Errors are logged and forwarded, and a null or empty list becomes an error with a fixed code.
 * Otherwise items missing their novel, chapter or content are dropped before forwarding. Partial
 * results are ignored, so the caller sees only the final list.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.contentgenerate.model.ParseResultCallback;
import com.iflytek.readassistant.biz.novel.model.NovelChapterParseItem;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说请求回调
 */
final class NovelRequestCallback implements ParseResultCallback {
    private final ResultListener<List<NovelChapterParseItem>> callback;
    final NovelContentRequestHelper helper;

    /**
     * Takes a raw ResultListener so a typed ResultCallback can be passed in; the element type is
     * not checked.
     */
    NovelRequestCallback(NovelContentRequestHelper helper,
                         ResultListener callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onError(String errorCode, String errorDesc, long seq) {
        // The sequence number is logged with nothing else and is not passed to the caller.
        Logger.d("NovelContentRequestHelper",
                "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        Logger.d("NovelContentRequestHelper", "onError()| send result to " + callback);
        if (callback != null) {
            callback.onError(errorCode, errorDesc);
        }
    }

    @Override
    public final void onResult(Object result,
                               long userTag) {
        // Unchecked cast: a result that is not a List throws ClassCastException here.
        List<NovelChapterParseItem> paramItemList = (List<NovelChapterParseItem>) result;
        Logger.d("NovelContentRequestHelper", "onResult()| paramItemList= " + paramItemList);
        if (CollectionUtils.isEmpty(paramItemList)) {
            Logger.d("NovelContentRequestHelper", "onResult()| param is null");
            // Goes through onError, so the empty case is logged and forwarded the same way as a
            // real error.
            onError("801706", "list is empty", userTag);
        } else {
            ArrayList<NovelChapterParseItem> parseItemInfos = new ArrayList<>();
            for (NovelChapterParseItem item : paramItemList) {
                // The chapter is required because NovelChapterContentPrepareHelper matches on its
                // resource URL, and the novel item because its writeContent checks for one. For
                // example, of three items where one has empty content, two are forwarded.
                if (item != null && item.getNovelItem() != null && item.getChapterInfo() != null
                        && !StringUtils.isEmpty(item.getContent())) {
                    parseItemInfos.add(item);
                }
            }
            Logger.d("NovelContentRequestHelper", "onResult()| send result to " + callback + " result= "
                    + parseItemInfos);
            if (callback != null) {
                callback.onResult(parseItemInfos);
            }
        }
    }

    /**
     * Intermediate results are ignored; only onResult delivers data to the caller.
     */
    @Override
    public final void onPartialResult(Object param) {
    }
}
