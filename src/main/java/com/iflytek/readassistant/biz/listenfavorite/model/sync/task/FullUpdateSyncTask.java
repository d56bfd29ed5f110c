/*
 * Runs a full sync by asking the server for every category, item and relation, then rebuilding the
 * local document store from that snapshot. Local records that already have a server id are handed
 * to the store, and server records are rebuilt as local objects and written back. Local records
 * with no server id are kept aside, and the server copy wins when both share a client id. The sync
 * queue is cleared, the leftovers are queued again for upload, and the server version becomes the
 * client version. A change event is posted after every attempt that is not canceled.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.task;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.OriginIdCodec;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.FullSyncContract;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.FullSyncRequest;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.ContentOrigin;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.ListenCategory;
import com.iflytek.readassistant.route.content.ListenItem;
import com.iflytek.readassistant.route.content.ListenRelation;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FullUpdateSyncTask extends SyncTask implements FullSyncContract {

    @Override
    public final void execute() {
        // The request calls back into this task through FullSyncContract, so onSuccess or onError
        // runs later.
        FullSyncRequest request = new FullSyncRequest();
        request.setContract(this);
        request.sendRequest();
    }

    @Override
    public final void onError(final String errorCode) {
        Logger.debug("FullUpdateSyncTask", "onError() errorCode = " + errorCode);

        // A canceled task reports nothing, and it also skips the change event because it returns
        // before the try block.
        if (canceled) {
            Logger.debug("FullUpdateSyncTask", "onError() task is canceled");
            return;
        }

        getListener().onFullError(errorCode, null);
    }

    @Override
    public final void onSuccess(List<ListenCategory> listenCategoryList, List<ListenItem> listenItemList,
                                         List<ListenRelation> listenRelationList,
                                         long version) {
        Logger.debug("FullUpdateSyncTask",
                "onAllListenItemGet() " + listenCategoryList.size() + " category, " + listenItemList
                        .size() + " article, version = " + version + ", listenCategoryList = " + listenCategoryList
                        + ", listenItemList = " + listenItemList + ", listenRelationList = " + listenRelationList +
                "" +
                "");
        if (canceled) {
            Logger.debug("FullUpdateSyncTask", "onAllListenItemGet() task in canceled");
            return;
        }

        // Item client ids are normalized first, so the map lookups below match local origin ids
        // stored in the same form.
        decodeNames(listenItemList, listenRelationList);

        try {

            /* 替换文档集数据 */
            // 维护map，key：本地记录id，value：本地itemId和本地categoryId
            Map<String, Pair<DocumentItem, String>> documentItemNeedToAdd = new HashMap<String, Pair<DocumentItem, String>>();

            // 移除没有sid的记录
            List<DocumentItem> documentItemList = new ArrayList<>();
            // Local items are split on server id: those with one go to addItems, and those without
            // are kept in a map keyed by origin id, together with the first category they belong
            // to.
            List<DocumentItem> localDocumentItemList = DocumentListController.getInstance().getAllItems();
            if (!CollectionUtils.isEmpty(localDocumentItemList)) {
                for (DocumentItem item : localDocumentItemList) {
                    if (item == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(item.getServerId())) {
                        documentItemList.add(item);
                    } else {
                        // 维护map，key：本地记录id，value：本地itemId和本地categoryId
                        List<DocumentSet> cateList = DocumentListController.getInstance().getRecords(item.getOriginId());
                        // An item with no category records gets a null category id, which is later
                        // passed to updateKey as is.
                        String categoryId = !CollectionUtils.isEmpty(cateList) ? cateList.get(0).getDocumentId() : null;
                        documentItemNeedToAdd.put(item.getOriginId(), new Pair<DocumentItem, String>(item, categoryId));
                    }
                }
            }
            DocumentListController.getInstance().getStore().addItems(documentItemList);

            /* 替换文档集数据 */
            List<DocumentSet> documentSetList = new ArrayList<DocumentSet>();
            Map<String, DocumentSet> documentSetNeedToAdd = new HashMap<String, DocumentSet>();

            // Categories are split the same way, and the ones with no server id are keyed by their
            // local document id.
            List<DocumentSet> localDocumentSetList = DocumentListController.getInstance().getAllCategories();
            if (!CollectionUtils.isEmpty(localDocumentSetList)) {
                for (DocumentSet documentSet : localDocumentSetList) {
                    if (documentSet == null) {
                        continue;
                    }

                    if (!TextUtils.isEmpty(documentSet.getServerId())) {
                        documentSetList.add(documentSet);
                    } else {
                        documentSetNeedToAdd.put(documentSet.getDocumentId(), documentSet);
                    }
                }
            }
            // 移除sid为null记录
            DocumentListController.getInstance().getStore().discardRecords(documentSetList);
            List<DocumentSet> removeList = new ArrayList<>();
            // For each server category, a local unsynced category with the same client id is
            // deleted and dropped from the map, so it is not queued for upload again. For example,
            // a server category and a local one both with client id "a" leave only the server
            // copy.
            for (int i = 0, size = listenCategoryList.size(); i < size; i++) {
                ListenCategory category = listenCategoryList.get(i);
                String categoryCid = category.getCategoryCid();
                DocumentSet needToDelete = documentSetNeedToAdd.get(categoryCid);
                if (needToDelete != null) {
                    // 最后保存的本地文章集列表是服务器的，删除本地
                    DocumentListController.getInstance().getStore().deleteRecord(needToDelete);
                    documentSetNeedToAdd.remove(categoryCid);
                }

                DocumentSet documentSet = new DocumentSet();
                documentSet.setDocumentId(categoryCid);
                documentSet.setServerId(category.getCategorySid());
                documentSet.setName(category.getName());
                documentSet.setUpdateTime(category.getUpdateTime());
                documentSet.setOrder(category.getOrder());
                removeList.add(documentSet);
            }
            // Each DocumentSet in this list carries the server's client id, server id, name,
            // update time and order.
            DocumentListController.getInstance().getStore().deleteRecords(removeList);

            // 移除sid为null的记录
            List<DocumentItem> itemList = new ArrayList<>();
            // Server items follow the same rule: a matching local unsynced item is removed by
            // removeItem and taken out of the map before the server version is built.
            for (int i = 0, size = listenItemList.size(); i < size; i++) {
                ListenItem listenItem = listenItemList.get(i);
                String itemCid = listenItem.getItemCid();
                Pair<DocumentItem, String> needToDelete = documentItemNeedToAdd.get(itemCid);
                if (needToDelete != null) {
                    DocumentListController.getInstance().getStore().removeItem(needToDelete.first);
                    documentItemNeedToAdd.remove(itemCid);
                }

                DocumentItem documentItem = new DocumentItem();
                documentItem.setServerId(listenItem.getItemSid());
                documentItem.setOriginId(itemCid);
                documentItem.setOrder(listenItem.getOrder());
                documentItem.setUpdateTime(listenItem.getUpdateTime());

                // The source decides the content type used to build metadata from the article
                // info, and the metadata's origin id is set to the normalized item client id.
                RouteSource source = RouteSource.fromValue(listenItem.getSource());
                documentItem.setSource(source);

                ContentOrigin itemType = ContentTypeUtils.getSourceType(source);
                MetaData metaData =
                        MetaDataUtils.generateMetaData(listenItem.getArticleInfo(), itemType);
                metaData.setOriginId(listenItem.getItemCid());
                documentItem.setMetaData(metaData);
                itemList.add(documentItem);
            }
            DocumentListController.getInstance().getStore().removeItems(itemList);

            // 更新文档集和文档关联列表
            for (ListenRelation listenRelation : listenRelationList) {
                // Each server relation links an item client id to a category client id in the
                // store.
                DocumentListController.getInstance().getStore().updateKey(listenRelation.getItemCid(),
                        listenRelation.getCategoryCid());
            }

            // 清空本地同步队列
            SyncHelper.clearSyncDb();

            // 将需要上传的文档集和文档关联加入上传队列
            Set<Map.Entry<String, DocumentSet>> categoryEntry = documentSetNeedToAdd.entrySet();
            // The sync queue is cleared first, so these re-queued events are the only ones left.
            // Unsynced categories are queued before unsynced articles.
            for (Map.Entry<String, DocumentSet> entry : categoryEntry) {
                DocumentSet category = entry.getValue();
                SyncHelper.handleEvent(
                        SyncHelper.createAddCategoryItem(category.getDocumentId(), category.getUpdateTime()));
            }
            Set<Map.Entry<String, Pair<DocumentItem, String>>> entries = documentItemNeedToAdd.entrySet();
            for (Map.Entry<String, Pair<DocumentItem, String>> entry : entries) {
                DocumentItem item = entry.getValue().first;
                String localCategoryId = entry.getValue().second;
                // Each article's link to its local category is written again before an add-article
                // event is queued for it.
                DocumentListController.getInstance().getStore().updateKey(item.getOriginId(), localCategoryId);
                SyncHelper.handleEvent(SyncHelper.createAddArticleItem(item.getOriginId(), item.getUpdateTime()));
            }

            // 设置客户端同步版本号
            SyncHelper.setClientDataVersion(version);

            // Success is reported only after the client data version has been set to the server's
            // version.
            getListener().onFullSuccess();
        } catch (Exception e) {
            // Any exception in the rebuild is reported as a full sync error, with a null code and
            // the exception text as the detail.
            Logger.error("FullUpdateSyncTask", "onAllListenItemGet()", e);
            getListener().onFullError(null, e.toString());
        } finally {
            // Runs on success and on failure, so listeners on the favorites bus always see the
            // store after this attempt.
            EventBusManager.getBus(EventBusKeys.LISTEN_FAVORITE).post(new EventDocumentChange());
        }
    }

    /**
     * Normalizes item client ids in place through OriginIdCodec for both items and relations, and
     * skips null entries.
     */
    private static void decodeNames(List<ListenItem> listenItemList, List<ListenRelation> listenRelationList) {
        for (ListenItem listenItem : listenItemList) {
            if (listenItem != null) {
                listenItem.setItemCid(OriginIdCodec.normalizeId(listenItem.getItemCid()));
            }
        }

        for (ListenRelation listenRelation : listenRelationList) {
            if (listenRelation != null) {
                listenRelation.setItemCid(OriginIdCodec.normalizeId(listenRelation.getItemCid()));
            }
        }
    }
}
