/*
 * Resolves a server "sort articles" event against the pending local sync events read through
 * SyncHelper's database helper. If any pending event has type "sort_articles", the server order is
 * ignored. Client ids are then gathered from those events' articleItems and from the server
 * event's articles, and one new sort event is built from the matching local items and sent back.
 * With no such local event, each server article found locally takes the server's order and is
 * passed to the store's deleteItem.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 排序文章同步事件Applier
 *
 */
final class SortArticlesSyncApplier implements SyncApplier {
    @Override
    public final void apply(ListenEventInfo eventInfo) {
        List<ListenItem> articleList = eventInfo.getListenItemList();
        // Being a set, it holds each client id once even when the local events and the server
        // event name the same article.
        Set<String> moveArticleCIds = new HashSet<>();
        boolean localSortArticle = false;
        List<SyncEventItem> localEvents = SyncHelper.getDbHelper().queryListWithLimit(0, null);
        if (!CollectionUtils.isEmpty(localEvents)) {
            for (SyncEventItem localEvent : localEvents) {
                if ("sort_articles".equals(localEvent.getSyncType())) {
                    // The flag is set before parsing, so a local sort event whose JSON fails to
                    // parse still makes the server order be ignored.
                    localSortArticle = true;
                    try {
                        JSONObject jsonObject = new JSONObject(localEvent.getSyncData());
                        JSONArray articleItems = jsonObject.optJSONArray("articleItems");
                        if (articleItems != null) {
                            int len = articleItems.length();
                            for (int i = 0; i < len; i++) {
                                JSONObject articleItem = articleItems.optJSONObject(i);
                                if (articleItem != null) {
                                    // optString returns an empty string when a key is absent, so a
                                    // missing itemId leads to a lookup that finds nothing and
                                    // falls back to the server id.
                                    String itemCId = articleItem.optString("itemId");
                                    String serverId = articleItem.optString("itemServerId");
                                    DocumentItem localItem = DocumentListController
                                            .getInstance().getItem(itemCId);
                                    if (localItem != null) {
                                        moveArticleCIds.add(localItem.getOriginId());
                                    } else {
                                        // Fallback for items no longer found under their client
                                        // id: the server id resolves the item, and its current
                                        // client id is used instead.
                                        DocumentItem item = MetaDataHelper.findItemById(serverId);
                                        if (item != null) {
                                            moveArticleCIds.add(item.getOriginId());
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is only logged; the loop goes on to the remaining local
                        // events.
                        Logger.e(SortArticlesSyncApplier.class.getSimpleName(), "apply()", e);
                    }
                }
            }
        }
        if (localSortArticle) {
            Logger.d(SortArticlesSyncApplier.class.getSimpleName(),
                    "apply() sort article in local, upload local order");
            // 本地有sort_articles的记录，忽略服务端事件
            // 需要向服务器发送自己的数据
            for (ListenItem listenItem : articleList) {
                // Articles named by the server event are added as well, so the upload also covers
                // items that the server moved.
                DocumentItem localItem = MetaDataHelper.findItemById(
                        listenItem.getItemSid());
                if (localItem != null) {
                    moveArticleCIds.add(localItem.getOriginId());
                }
            }
            List<DocumentItem> sortItem = new ArrayList<>();
            // HashSet iteration order is unspecified, so sortItem follows no particular order; ids
            // with no item in the controller are dropped.
            for (String cid : moveArticleCIds) {
                DocumentItem item = DocumentListController.getInstance().getItem(cid);
                if (item != null) {
                    sortItem.add(item);
                }
            }
            // All collected items go out in one new sort event rather than one event per item.
            SyncEventItem eventItem = SyncHelper.createSortArticlesItem(sortItem);
            SyncHelper.handleEvent(new SyncEventItem[]{eventItem});
        } else {
            Logger.d(SortArticlesSyncApplier.class.getSimpleName(),
                    "apply() not sort article in local, replay server event");
            // 本地没有sort_articles的记录，接受服务端的事件
            for (ListenItem listenItem : articleList) {
                DocumentItem documentItem = MetaDataHelper.findItemById(listenItem.getItemSid());
                if (documentItem != null) {
                    // The server order is set on the in-memory item before it is handed to the
                    // store.
                    documentItem.setOrder(listenItem.getOrder());
                    DocumentListController.getInstance().getStore().deleteItem(documentItem);
                } else {
                    Logger.d(SortArticlesSyncApplier.class.getSimpleName(),
                            "apply() document item not found");
                }
            }
        }
    }
}
