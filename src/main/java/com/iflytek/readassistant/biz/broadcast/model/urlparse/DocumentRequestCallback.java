/*
 * Filters favorite-sync results before passing them on. An error forwards its single message as
 * the error code, with the fixed description "error". Results keep only ListenItems that have a
 * non-empty sid and article content. Unlike ArticleRequestCallback, an empty list is forwarded as
 * an empty result, not as an error.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.FavoriteSyncCallback;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏请求回调
 */
final class DocumentRequestCallback implements FavoriteSyncCallback {
    private final ResultListener<List<ListenItem>> callback;
    final DocumentContentRequestHelper helper;

    DocumentRequestCallback(DocumentContentRequestHelper helper, ResultListener callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public final void onError(String s) {
        if (callback != null) {
            // The message is passed as the error code; the description is always the literal
            // "error".
            callback.onError(s, "error");
        }
    }

    @Override
    public final void onResult(List<ListenItem> list) {
        // 过滤为空的文档
        ArrayList<ListenItem> documentItems = new ArrayList<>();
        for (ListenItem item : list) {
            if (item != null) {
                String sid = item.getItemSid();
                ArticleInfo articleInfo = item.getArticleInfo();
                // The sid is required because DocumentContentPrepareHelper matches on it, and the
                // content is required because its writeContent copies that text.
                if (!StringUtils.isEmpty(sid) && articleInfo != null && !StringUtils.isEmpty(articleInfo.getContent())) {
                    documentItems.add(item);
                }
            }
        }
        if (callback != null) {
            // A list whose items are all filtered out is still delivered, as an empty result.
            callback.onResult(documentItems);
        }
    }
}
