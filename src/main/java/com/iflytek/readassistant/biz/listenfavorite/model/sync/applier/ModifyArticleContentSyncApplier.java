/*
 * Applies a server "modify article content" event to the local document list, only for user-edited
 * articles whose server id, client id, source and title are all present. It finds the local item
 * by server id and acts only when that item's update time is older than the event time. A missing
 * or newer local item is left alone. Before the swap, a cached item under the same client id is
 * removed if it has no server id or a different one, and in the second case a delete event is
 * queued for that old server id. replaceArticle then rebuilds the article and re-links it to the
 * category its old item belonged to.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 修改听文章内容同步事件
 *
 */
final class ModifyArticleContentSyncApplier implements SyncApplier {

    @Override
    public final void apply(ListenEventInfo eventInfo) {
        // Only the first listen item is read, so the event must carry at least one item; get(0) on
        // an empty list throws IndexOutOfBoundsException.
        ListenItem listenItem = eventInfo.getListenItemList().get(0);
        String serverId = listenItem.getItemSid();
        if (TextUtils.isEmpty(serverId)) {
            Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                    "apply() article sid is empty, return");
            return;
        }
        String cid = listenItem.getItemCid();
        if (TextUtils.isEmpty(cid)) {
            Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                    "apply() article cid is empty, return");
            return;
        }
        String source = listenItem.getSource();
        if (TextUtils.isEmpty(source)) {
            Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                    "apply() article source is empty, return");
            return;
        } else {
            // Any source other than user_edit ends the call, matching replaceArticle, which always
            // rebuilds the item as user_edit content.
            if (!RouteSource.user_edit.getValue().equals(source)) {
                Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                        "apply() article source is invalid, return");
                return;
            }
        }
        ArticleInfo articleInfo = listenItem.getArticleInfo();
        if (articleInfo == null) {
            Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                    "apply() article is empty, return");
            return;
        }
        if (TextUtils.isEmpty(articleInfo.getTitle())) {
            Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                    "apply() article title is empty, return");
            return;
        }
        DocumentItem documentItem = MetaDataHelper.findItemById(serverId);
        if (documentItem != null) {
            long localUpdateTime = documentItem.getUpdateTime();
            long serverUpdateTime = eventInfo.getTime();
            // The comparison is strict, so equal times keep the local copy: local 1000 with event
            // 1000 changes nothing, while event 1001 goes on to the replacement.
            if (localUpdateTime < serverUpdateTime) {
                // This lookup is by client id and may return a different item from the one found
                // by server id above.
                DocumentItem localCacheArticle = DocumentListController.getInstance()
                        .getItem(cid);
                if (localCacheArticle == null) {
                    replaceArticle(listenItem, serverId, cid, articleInfo, documentItem);
                } else {
                    String cachedArticleServerId = localCacheArticle.getServerId();
                    // A cached item without a server id is removed outright before the rebuilt
                    // article takes over its client id.
                    if (TextUtils.isEmpty(cachedArticleServerId)) {
                        DocumentListController.getInstance().getStore()
                                .removeItem(localCacheArticle);
                        replaceArticle(listenItem, serverId, cid, articleInfo, documentItem);
                    } else {
                        // When the cached item already carries this event's server id, no branch
                        // runs and the item stays as it is, even though it is older.
                        if (!cachedArticleServerId.equals(serverId)) {
                            // 发送删除服务端对应的旧article
                            DocumentListController.getInstance().getStore()
                                    .removeItem(localCacheArticle);

                            // The delete event uses the cached item's old server id, so the server
                            // side drops the article this client id used to point to.
                            SyncEventItem deleteItem = SyncHelper.createDeleteArticlesItem(
                                    new String[]{localCacheArticle.getServerId()});
                            SyncHelper.handleEvent(new SyncEventItem[]{deleteItem});

                            replaceArticle(listenItem, serverId, cid, articleInfo, documentItem);
                        }
                    }
                }
            }
        } else {
            Logger.d(ModifyArticleContentSyncApplier.class.getSimpleName(),
                    "apply() article is deleted");
        }
    }

    /**
     * 替换文章内容
     *
     * @param listenItem   服务端返回的文章信息
     * @param serverId     文章的服务端id
     * @param cid          文章的客户端id
     * @param articleInfo  文章的articleInfo
     * @param documentItem 本地缓存的文章
     */
    private static void replaceArticle(ListenItem listenItem, String serverId,
                                       String cid, ArticleInfo articleInfo, DocumentItem documentItem) {
        // 找到当前本地文章所在分类
        List<DocumentSet> categoryList = DocumentListController.getInstance()
                .getRecords(documentItem.getOriginId());
        // Stays null when the old item has no category record, and updateKey below is then called
        // with a null parent.
        String parentDocumentSetId = null;
        if (!CollectionUtils.isEmpty(categoryList)) {
            // Only the first category record is used if several are returned.
            parentDocumentSetId = categoryList.get(0).getDocumentId();
        }

        // 删除本地原来的文章
        DocumentListController.getInstance().getStore().removeItem(documentItem);

        // 创建新的DocumentItem并加入本地文章列表
        MetaData metaData = MetaDataUtils.generateMetaData(articleInfo,
                ContentTypeUtils.getSourceType(RouteSource.user_edit));
        // The content stored for this client id is set to null before the new item under the same
        // cid is stored.
        MetaDataUpdateHelper.getInstance().setContent(cid, null);
        metaData.setOriginId(cid);
        DocumentItem newDocumentItem = new DocumentItem();
        newDocumentItem.setMetaData(metaData);
        // The order is copied from the removed item so the rebuilt article keeps its place in the
        // list.
        newDocumentItem.setOrder(documentItem.getOrder());
        newDocumentItem.setOriginId(cid);
        newDocumentItem.setServerId(serverId);
        newDocumentItem.setSource(RouteSource.user_edit);
        // The update time comes from the listen item, not from the event time compared in apply.
        newDocumentItem.setUpdateTime(listenItem.getUpdateTime());
        // The item is added first and only afterwards linked to its parent category through
        // updateKey.
        DocumentListController.getInstance().getStore().addItem(newDocumentItem);

        // 将文章加入父分类
        DocumentListController.getInstance().getStore().updateKey(cid,
                parentDocumentSetId);
    }
}
