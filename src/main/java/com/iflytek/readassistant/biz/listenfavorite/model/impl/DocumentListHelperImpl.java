/*
 * Keeps favourite documents, their categories (DocumentSet) and the links between them
 * (DocumentSetItemRelation) in three app-context caches, and answers queries by joining them. Init
 * starts all three stores at once, and a shared CountdownCallback reports completion only after
 * each store has reported once. Queries first filter the link store by item id or set id, then
 * resolve each link through the document or category store and drop links whose target is missing.
 * Removing a document or category also removes its links. Links record a document by its origin id
 * in the item-id slot, so document lookups and link matching meet on that value.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.filter.ActivityCache;
import com.iflytek.readassistant.biz.data.cache.filter.EntityCache;
import com.iflytek.readassistant.biz.data.cache.filter.RouteItemCache;
import com.iflytek.readassistant.biz.data.common.Callback;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.data.model.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 本地文稿列表管理器实现
 */
public final class DocumentListHelperImpl implements FavoriteManager {
    /**
     * Monitor shared with CountdownCallback, so the increments and the completion check on
     * pendingCount happen one thread at a time.
     */
    final Object                                      lock           = new Object();
    /**
     * Package-private so that CountdownCallback can read it once loading completes.
     */
    RouteItemCache                                    documentStore  = new RouteItemCache(ReadAssistantApp.getAppContext());
    /**
     * Number of stores that have reported completion; CountdownCallback fires at 3, and nothing in
     * this class resets it.
     */
    int                                               pendingCount   = 0;
    /**
     * Category records, looked up by category id or scanned by name.
     */
    private ActivityCache                             categoryStore  = new ActivityCache(
            ReadAssistantApp.getAppContext());
    /**
     * Link records pairing a document (item id) with a category (set id), plus an order and a
     * random relation id.
     */
    private EntityCache                               documentCategoryStore = new EntityCache(
            ReadAssistantApp.getAppContext());

    @Override
    public void init(Callback<DocumentItem> callback) {
        // One callback instance is shared by all three stores so the count reaches 3 only after
        // every store has reported, in whatever order they finish.
        CountdownCallback countdownCallback = new CountdownCallback(this, callback);
        categoryStore.init(countdownCallback);
        documentCategoryStore.init(countdownCallback);
        documentStore.init(countdownCallback);
    }

    @Override
    public boolean isReady() {
        return !documentStore.isLoaded();
    }

    @Override
    public void clear() {
        // Drops categories and every link, but keeps the documents.
        categoryStore.clear();
        documentCategoryStore.clear();
    }

    @Override
    public void clearAll() {
        documentStore.clear();
        documentCategoryStore.clear();
    }

    /**
     * 添加文稿到收藏夹
     *
     * @param item 需要收藏的文稿
     */
    @Override
    public void addItem(DocumentItem item) {
        documentStore.add(item);
    }

    @Override
    public DocumentItem getItem(String itemId) {
        return documentStore.find(itemId);
    }

    @Override
    public List<DocumentItem> getItems() {
        return MetaDataHelper.sortItems(documentStore.getAll());
    }

    @Override
    public List<DocumentItem> getAllItems() {
        // Returns documents that belong to no category, or null if there are no documents at all.
        List<DocumentItem> documentItemList = documentStore.getAll();
        if (CollectionUtils.isEmpty(documentItemList)) {
            Logger.debug("DocumentListHelperImpl", "queryItemListNoCategory()| documentItemList is empty");
            return null;
        }

        List<DocumentItem> noKeyItemList = new ArrayList<>();
        List<DocumentSetItemRelation> relationList = documentCategoryStore.getAll();
        // With no links at all, nothing is filtered out and every document is returned.
        if (!CollectionUtils.isEmpty(relationList)) {
            for (DocumentItem documentItem : documentItemList) {
                boolean has = false;
                for (DocumentSetItemRelation relation : relationList) {
                    // Matching uses the document's origin id, since that is what links store as
                    // item id; for example, with documents A and B and a single link to A, only B
                    // is kept.
                    if (StringUtils.equalsNullSafe(relation.getItemId(), documentItem
                            .getOriginId())) {
                        has = true;
                        break;
                    }
                }

                if (!has) {
                    noKeyItemList.add(documentItem);
                }
            }

            documentItemList = noKeyItemList;
        }

        MetaDataHelper.sortItems(documentItemList);
        return documentItemList;
    }

    @Override
    public void deleteItem(DocumentItem item) {
        documentStore.update(item);
    }

    @Override
    public void removeItem(DocumentItem item) {
        // A null item is ignored; otherwise the document goes first, then every link whose item id
        // equals its origin id.
        if (item != null) {
            documentStore.remove(item);
            // 移除相关分组
            documentCategoryStore.removeAll(filterLinksByDocumentId(documentCategoryStore.getAll(), item.getOriginId
                    ()));
        }
    }

    @Override
    public void removeItems(List<DocumentItem> items) {
        documentStore.addAll(items);
    }

    @Override
    public void addItems(List<DocumentItem> items) {
        if (!CollectionUtils.isEmpty(items)) {
            documentStore.removeAll(items);
            // 同时移除相关分组
            for (DocumentItem item : items) {
                documentCategoryStore.removeAll(filterLinksByDocumentId(documentCategoryStore.getAll(), item
                        .getOriginId()));
            }
        }
    }

    @Override
    public void clearByKey(String categoryId) {
        if (!StringUtils.isEmpty(categoryId)) {
            documentStore.removeMatching(categoryId);
            // 同时移除相关分组
            documentCategoryStore.removeAll(filterLinksByDocumentId(documentCategoryStore.getAll(), categoryId));
        }
    }

    @Override
    public List<DocumentItem> getItemsByKey(String categoryId) {
        List<DocumentItem> documentItemList = null;
        // Returns null for an empty id, an unknown category or a category with no links; otherwise
        // returns a possibly empty list.
        if (StringUtils.isEmpty(categoryId)) {
            return null;
        }

        DocumentSet documentSet = categoryStore.find(categoryId);

        if (documentSet == null) {
            Logger.debug("DocumentListHelperImpl", "queryItemListByCategoryId()| category is null");
            return null;
        }

        // 根据CategoryId查询DocumentSetItemRelation
        List<DocumentSetItemRelation> relationList2 = filterLinksByCategoryId(documentCategoryStore
                .getAll(), categoryId);

        if (CollectionUtils.isEmpty(relationList2)) {
            return null;
        } else {
            documentItemList = new ArrayList<>();
            // Links pointing at documents no longer in the store are skipped; for example, links
            // to d1 and a deleted d2 yield just [d1].
            for (DocumentSetItemRelation relation2 : relationList2) {
                DocumentItem documentItem = documentStore.find(relation2.getItemId());
                if (documentItem != null) {
                    documentItemList.add(documentItem);
                }
            }

            MetaDataHelper.sortItems(documentItemList);
        }

        return documentItemList;
    }

    @Override
    public void addCategory(DocumentSet category) {
        categoryStore.add(category);
    }

    @Override
    public void updateCategory(DocumentSet category) {
        categoryStore.update(category);
    }

    @Override
    public void removeCategory(DocumentSet category) {
        // A null category is ignored; its links are matched on the id returned by getDocumentId,
        // which serves as the category id.
        if (category != null) {
            categoryStore.remove(category);
            // 移除相关分组
            documentCategoryStore.removeAll(filterLinksByCategoryId(documentCategoryStore.getAll(), category
                    .getDocumentId()));
        }
    }

    @Override
    public void deleteRecords(List<DocumentSet> categories) {
        categoryStore.addAll(categories);
    }

    @Override
    public void discardRecords(List<DocumentSet> categories) {
        // A null or empty list is ignored. Each loop pass re-reads the link store, so links
        // removed for an earlier category are already gone.
        if (!CollectionUtils.isEmpty(categories)) {
            categoryStore.removeAll(categories);
            // 同时移除相关分组
            for (DocumentSet category : categories) {
                documentCategoryStore.removeAll(filterLinksByCategoryId(documentCategoryStore.getAll(), category
                        .getDocumentId()));
            }
        }
    }

    @Override
    public void removeGroup(String categoryId) {
        if (!StringUtils.isEmpty(categoryId)) {
            // 先移除文稿列表
            List<DocumentItem> documentItems = getItemsByKey(categoryId);
            documentStore.removeAll(documentItems);
            // 移除分组列表
            categoryStore.removeMatching(categoryId);
            // 移除相关分组列表
            documentCategoryStore.removeAll(filterLinksByCategoryId(documentCategoryStore.getAll(), categoryId));
        }
    }

    @Override
    public List<DocumentSet> getRecordsByKey(String documentId) {
        List<DocumentSet> relatedCategories = null;
        // Returns null for an empty id, an unknown document or a document with no links; otherwise
        // returns a sorted, possibly empty list of its categories.
        if (StringUtils.isEmpty(documentId)) {
            return null;
        }

        DocumentItem documentItem = documentStore.find(documentId);
        if (documentItem == null) {
            Logger.debug("DocumentListHelperImpl", "queryCategoryList()| documentItem is null");
            return null;
        }

        // 根据DocumentId查询DocumentSetItemRelation
        List<DocumentSetItemRelation> relationList = filterLinksByDocumentId(documentCategoryStore
                .getAll(), documentId);

        if (CollectionUtils.isEmpty(relationList)) {
            return null;
        }

        relatedCategories = new ArrayList<>();
        for (DocumentSetItemRelation relation : relationList) {
            String categoryId = relation.getSetId();
            // Links whose set id names no stored category are skipped.
            DocumentSet documentSet = categoryStore.find(categoryId);
            if (documentSet != null) {
                relatedCategories.add(documentSet);
            }
        }
        MetaDataHelper.sortCategories(relatedCategories);
        return relatedCategories;
    }

    @Override
    public List<DocumentSet> getRecords() {
        return MetaDataHelper.sortCategories(categoryStore.getAll());
    }

    @Override
    public DocumentSet getRecord(String categoryId) {
        return categoryStore.find(categoryId);
    }

    @Override
    public DocumentSet findRecord(String name) {
        // A linear scan returns the first category whose name matches, in store order, so with
        // duplicate names later ones are never returned; an empty name or no match gives null.
        if (StringUtils.isEmpty(name)) {
            return null;
        }
        List<DocumentSet> categories = categoryStore.getAll();
        if (!CollectionUtils.isEmpty(categories)) {
            for (DocumentSet category : categories) {
                if (StringUtils.equalsNullSafe(category.getName(), name)) {
                    return category;
                }
            }
        }

        return null;
    }

    @Override
    public void updateKey(String documentId, String categoryId) {
        // Both ids must be non-empty; a null category id from addCategoryToDocument stops here.
        if (StringUtils.isEmpty(documentId) || TextUtils.isEmpty(categoryId)) {
            return;
        }

        // The document must exist, and its origin id, not documentId, becomes the link's item id.
        DocumentItem documentItem = documentStore.find(documentId);
        if (documentItem == null) {
            Logger.debug("DocumentListHelperImpl", "addCategory()| documentItem is null");
            return;
        }

        // 先移除该文稿已有的全部分组关联
        documentCategoryStore.removeAll(filterLinksByDocumentId(documentCategoryStore.getAll(), documentId));

        DocumentSetItemRelation newRelation = findLinkByDocumentAndCategory(documentCategoryStore
                .getAll(), documentId, categoryId);

        if (newRelation != null) {
            Logger.debug("DocumentListHelperImpl",
                    "addCategory()| documentItem has this category, return");
            return;
        }

        List<DocumentSetItemRelation> itemRelations = filterLinksByDocumentId(documentCategoryStore
                .getAll(), documentId);

        // The new link's order is the number of links the document still has; for example, with
        // two remaining the new link gets order 2.
        int oldCategoryCount = CollectionUtils.isEmpty(itemRelations) ? 0 : itemRelations.size();
        DocumentSetItemRelation relation = new DocumentSetItemRelation();
        // A random UUID makes each relation id distinct without consulting the store.
        relation.setRelationId(UUID.randomUUID().toString());
        relation.setSetId(categoryId);
        relation.setItemId(documentItem.getOriginId());
        relation.setOrder(oldCategoryCount);

        documentCategoryStore.add(relation);
    }

    @Override
    public void addCategoryToDocument(String documentId, DocumentSet category) {
        String categoryId = null;
        // A null category yields a null id, which updateKey rejects without changes.
        if (category != null) {
            categoryId = category.getDocumentId();
        }
        updateKey(documentId, categoryId);
    }

    @Override
    public void putRecords(String documentId, List<DocumentSet> categories) {
        if (StringUtils.isEmpty(documentId) || CollectionUtils.isEmpty(categories)) {
            return;
        }

        // Each pass goes through updateKey, which first drops every existing link of the document
        // before adding the new one.
        for (DocumentSet category : categories) {
            addCategoryToDocument(documentId, category);
        }
    }

    @Override
    public void addDocumentsToCategory(List<DocumentItem> documentItems, DocumentSet category) {
        if (CollectionUtils.isEmpty(documentItems) || category == null) {
            Logger.debug("DocumentListHelperImpl", "addToCategory()| param is empty");
            return;
        }

        for (DocumentItem documentItem : documentItems) {
            // Each document is passed by its origin id, which updateKey then looks up in the
            // document store.
            addCategoryToDocument(documentItem.getOriginId(), category);
        }
    }

    @Override
    public void removeCategoryFromDocument(String documentId, DocumentSet category) {
        if (StringUtils.isEmpty(documentId) || category == null) {
            return;
        }

        // The category's id comes from getDocumentId; an empty one makes the call a no-op.
        String categoryId = category.getDocumentId();

        if (StringUtils.isEmpty(documentId) || StringUtils.isEmpty(categoryId)) {
            return;
        }

        // Finds the first link that pairs this document with this category, or null if none
        // exists.
        DocumentSetItemRelation relation = findLinkByDocumentAndCategory(
                documentCategoryStore.getAll(), documentId, categoryId);

        documentCategoryStore.remove(relation);
    }

    @Override
    public void deleteKey(String documentId) {
        if (StringUtils.isEmpty(documentId)) {
            return;
        }
        // Removes all of the document's category links; the document itself stays in the store.
        List<DocumentSetItemRelation> links = filterLinksByDocumentId(documentCategoryStore
                .getAll(), documentId);
        documentCategoryStore.removeAll(links);
    }

    @Override
    public List<DocumentItem> queryDocumentsOfCategory(DocumentSet category) {
        List<DocumentItem> resultDocumentList = null;
        // A null category gives null; otherwise the result is exactly what getItemsByKey returns
        // for its id.
        if (category != null) {
            resultDocumentList = getItemsByKey(category.getDocumentId());
        }
        return resultDocumentList;
    }

    /**
     * A fresh matcher is made per call; the result holds the links whose item id equals
     * documentId.
     */
    private static List<DocumentSetItemRelation> filterLinksByDocumentId(
            List<DocumentSetItemRelation> links, String documentId) {
        return CollectionUtils.filter(links, documentId, new DocumentIdMatcher());
    }

    /**
     * Same as the document filter, but matches each link's set id against categoryId.
     */
    private static List<DocumentSetItemRelation> filterLinksByCategoryId(
            List<DocumentSetItemRelation> links, String categoryId) {
        return CollectionUtils.filter(links, categoryId, new CategoryIdMatcher());
    }

    private static DocumentSetItemRelation findLinkByDocumentAndCategory(
            List<DocumentSetItemRelation> links, String documentId,
            String categoryId) {
        // A linear scan returning the first link whose item id and set id both match; a null or
        // empty list, or no match, gives null.
        if (!CollectionUtils.isEmpty(links)) {
            for (DocumentSetItemRelation link : links) {
                if (StringUtils.equalsNullSafe(link.getItemId(), documentId) && StringUtils.equalsNullSafe(link
                        .getSetId(), categoryId)) {
                    return link;
                }
            }
        }
        return null;
    }

    // The older names of FavoriteManager, each the same operation as the method it calls.

    @Override
    public void fetchItems(Callback<DocumentItem> listener) {
        init(listener);
    }

    @Override
    public void addRecord(DocumentSet item) {
        addCategory(item);
    }

    @Override
    public void deleteItems(List<DocumentItem> items) {
        removeItems(items);
    }

    @Override
    public List<DocumentItem> getItemsOf(DocumentSet record) {
        // A null record gives null, as in queryDocumentsOfCategory.
        return queryDocumentsOfCategory(record);
    }

    @Override
    public void deleteRecord(DocumentSet record) {
        removeCategory(record);
    }

    @Override
    public void updateRecord(String key, DocumentSet keyTo) {
        // key is a document id; its existing links are replaced by a single link to keyTo.
        addCategoryToDocument(key, keyTo);
    }

    @Override
    public void putRecord(String oldKey, DocumentSet record) {
        // oldKey is a document id, and only its link to record is removed.
        removeCategoryFromDocument(oldKey, record);
    }

    @Override
    public void deleteItemByKey(String key) {
        // key is a category id; the category's documents, the category itself and its links are
        // all removed.
        removeGroup(key);
    }

    @Override
    public void removeRecord(DocumentSet deprecated) {
        updateCategory(deprecated);
    }

    @Override
    public void addItemsToRecord(List<DocumentItem> items, DocumentSet record) {
        addDocumentsToCategory(items, record);
    }
}
