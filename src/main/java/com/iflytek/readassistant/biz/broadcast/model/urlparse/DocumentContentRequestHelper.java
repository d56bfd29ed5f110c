/*
 * Queues server ids of favorited documents for CommonReadable items that are not yet readable,
 * resolving each item's origin id through DocumentListController. fetchArticles registers a
 * DocumentRequestCallback with FavoriteSyncRequest.fetchItems, hands every queued id to syncIds
 * and then empties the queue. Results come back as ListenItem lists, filtered by
 * DocumentRequestCallback. containsDocument repeats the same id lookup to check whether an item is
 * already queued.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.FavoriteSyncRequest;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏文档内容请求辅助类
 *
 */
public final class DocumentContentRequestHelper implements ArticleSource<ListenItem> {
    // 收藏文档id集合
    private ArrayList<String> pendingIds;
    /**
     * Created once in the constructor and reused for every fetch.
     */
    private FavoriteSyncRequest syncHelper;

    public DocumentContentRequestHelper() {
        pendingIds = new ArrayList<>();
        syncHelper = new FavoriteSyncRequest();
    }

    @Override
    public final void addDocument(ReadableItem readable) {
        if (readable instanceof CommonReadable && !readable.isReadable()) {
            CommonReadable commonReadable = (CommonReadable) readable;
            PlayListItem playListItem = commonReadable.getPlayListItem();
            // Returns null for items that are not in the favorited document list; those are not
            // queued.
            DocumentItem documentItem = DocumentListController.getInstance().getItem(playListItem.getOriginId());
            if (documentItem != null) {
                String id = documentItem.getServerId();
                // A document with no server id cannot be requested, so it is left out.
                if (!StringUtils.isEmpty(id)) {
                    // There is no duplicate check; the same id can be queued more than once.
                    pendingIds.add(id);
                }
            }
        }
    }

    @Override
    public final boolean hasPending() {
        return !CollectionUtils.isEmpty(pendingIds);
    }

    @Override
    public final boolean containsDocument(ReadableItem readable) {
        boolean contains = false;
        if (readable instanceof CommonReadable) {
            CommonReadable coma = (CommonReadable) readable;
            PlayListItem item = coma.getPlayListItem();
            if (item != null) {
                DocumentItem documentItem = DocumentListController.getInstance().getItem(item.getOriginId());
                // Compares server id strings, so an item is reported as queued when any queued id
                // equals its document's server id.
                if (documentItem != null && pendingIds.contains(documentItem.getServerId())) {
                    contains = true;
                }
            }
        }
        return contains;
    }

    @Override
    public final void fetchArticles(ResultCallback<List<ListenItem>> callback) {
        DocumentRequestCallback reqCallback = new DocumentRequestCallback(this, callback);
        // The callback is registered before the ids are handed over; the results arrive through
        // DocumentRequestCallback.
        syncHelper.fetchItems(reqCallback);
        // Copies the ids into a separate array, so clearing pendingIds below does not change what
        // syncIds received; for example, three queued ids give a three-element array.
        final String[] ids = new String[pendingIds.size()];
        pendingIds.toArray(ids);
        syncHelper.syncIds(ids);
        // Empties the queue once the ids are handed over, so hasPending becomes false until the
        // next addDocument call.
        pendingIds.clear();
    }
}
