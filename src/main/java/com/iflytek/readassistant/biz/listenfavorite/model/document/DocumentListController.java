/*
 * Front end for the favorite document list and its categories. It is a lazily created singleton
 * that wraps a DocumentListHelperImpl store. Around store changes it posts a document change
 * event, queues server sync events, and records statistics, recommender preferences and
 * AddDocumentCountManager counts. init must be called to start the store, and it passes a
 * DocumentDefaultDataInserter as the completion callback. Reads delegate to the store, and some
 * sort their results with MetaDataHelper.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.document;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.ArticleMetaHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.model.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.AddDocumentCountManager;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteManager;
import com.iflytek.readassistant.biz.listenfavorite.model.cache.FavoriteStore;
import com.iflytek.readassistant.biz.listenfavorite.model.event.EventDocumentChange;
import com.iflytek.readassistant.biz.listenfavorite.model.impl.DocumentListHelperImpl;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentListManager;
import com.iflytek.readassistant.biz.recommend.model.ArticleRecommender;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.convert.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.RouteSource;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Document list controller
 */
public class DocumentListController implements FavoriteStore {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile DocumentListController instance;
    private FavoriteManager store;

    private DocumentListController() {
        this.store = new DocumentListHelperImpl();
    }

    public static final DocumentListController getInstance() {
        if (instance == null) {
            synchronized (DocumentListController.class) {
                if (instance == null) {
                    instance = new DocumentListController();
                }
            }
        }
        return instance;
    }

    public final void init() {
        // Each call creates a fresh inserter, whose onDone runs when the store reports that init
        // has finished.
        store.init(new DocumentDefaultDataInserter(this));
    }

    public final boolean hasItems() {
        // Reports the store's readiness, not whether any item exists.
        return this.store.isReady();
    }

    @Override
    public final void addItem(DocumentItem item) {
        if (item == null) {
            Logger.debug("DocumentListController", "insertItem()| param is illegal");
            return;
        }

        // An origin id that is already stored is ignored, so re-adding the same article records no
        // second statistic, sync event or recommender entry.
        if (getItem(item.getOriginId()) != null) {
            Logger.debug("DocumentListController", "insertItem()| exist item, not insert");
            return;
        }

        ArticleStatisticsHelper.recordArticleAction(
                "FT11003",
                ArticleMetaHelper.getOrCreateArticle(item.getMetaData()),
                item.getSource());
        reportFavoriteEvent("favorite", item);
        AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
        this.store.addItem(item);
        // The new item is also tagged with the category currently shown in the list UI, unless
        // that is the none or all pseudo category. For example, adding while viewing category "c1"
        // calls updateKey(id, "c1").
        String categoryId = DocumentListManager.getInstance().getCurrentCategoryId();
        if (!"category_none".equals(categoryId)
                && !"category_all".equals(categoryId)) {
            store.updateKey(item.getOriginId(), categoryId);
        }
        DocumentListController.postDataChangedEvent(false);

        SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createAddArticleItem(
                item.getOriginId(), item.getUpdateTime())});

        // 推荐
        ArticleRecommender.getInstance().recordItem(true, item);

    }

    /**
     * 取消收藏
     */
    public final void cancelFavorite(DocumentItem item) {
        // 推荐
        ArticleRecommender.getInstance().recordItem(false, item);

        // Items without a server id skip the delete sync, so only the local store, reporting and
        // counters change for them.
        this.store.removeItem(item);
        DocumentListController.postDataChangedEvent(false);

        if (!TextUtils.isEmpty(item.getServerId())) {
            SyncHelper.handleEvent(new SyncEventItem[]{
                    SyncHelper.createDeleteArticlesItem(new String[]{item.getServerId()})});
        }

        reportFavoriteEvent("cancelfavorite", item);

        AddDocumentCountManager.getInstance().deleteDocumentId(item.getOriginId());
    }

    /**
     * 直接通过id删除收藏的文章
     */
    public final void cancelFavoriteById(String id) {
        // The item is read before clearByKey so its ids are still available afterwards. The change
        // event is posted even when no item matched, but then nothing is synced or reported.
        DocumentItem item = this.store.getItem(id);
        this.store.clearByKey(id);
        DocumentListController.postDataChangedEvent(false);
        if (item == null) {
            return;
        }

        if (!TextUtils.isEmpty(item.getServerId())) {
            SyncHelper.handleEvent(new SyncEventItem[]{
                    SyncHelper.createDeleteArticlesItem(new String[]{item.getServerId()})});
        }

        reportFavoriteEvent("cancelfavorite", item);

        AddDocumentCountManager.getInstance().deleteDocumentId(item.getOriginId());
    }

    /**
     * 批量取消收藏
     */
    @Override
    public final void addItems(List<DocumentItem> items) {
        // Each non-null item with an origin id has its id and server id collected and an
        // un-favorite recorded with the recommender. Skipped items are still passed whole to
        // store.addItems. One delete-articles sync event carries all collected server ids.
        List<String> ids = new ArrayList<>();
        List<String> serverIds = new ArrayList<>();
        // 推荐
        ArticleRecommender recommender = ArticleRecommender.getInstance();
        for (DocumentItem item : items) {
            if (item == null || StringUtils.isEmpty(item.getOriginId())) {
                continue;
            }

            ids.add(item.getOriginId());

            if (!TextUtils.isEmpty(item.getServerId())) {
                serverIds.add(item.getServerId());
            }

            // 推荐
            recommender.recordItem(false, item);
        }
        AddDocumentCountManager.getInstance().deleteDocumentIds(ids);
        this.store.addItems(items);
        DocumentListController.postDataChangedEvent(false);

        SyncHelper.handleEvent(new SyncEventItem[]{
                SyncHelper.createDeleteArticlesItem(serverIds.toArray(new String[]{}))});

        reportFavoriteList("cancelfavorite", items);
    }

    @Override
    public final void removeItem(DocumentItem item) {
        // Adds a change event on top of deleteItem, which only touches the store.
        deleteItem(item);
        DocumentListController.postDataChangedEvent(false);
    }

    public final void deleteItem(DocumentItem item) {
        this.store.deleteItem(item);
    }

    /**
     * 获取所有文章
     */
    public final List<DocumentItem> getAllItems() {
        List<DocumentItem> items = this.store.getItems();
        // Sorted in place on the list the store returned.
        MetaDataHelper.sortItems(items);
        return items;
    }

    /**
     * 获取一条文章
     */
    @Override
    public final DocumentItem getItem(String id) {
        return this.store.getItem(id);
    }

    /**
     * 添加一条收藏类
     */
    public final void insertCategory(DocumentSet group) {
        // A category is identified by its document id. An existing record stops the insert before
        // any order change, event or sync.
        if (this.store.getRecord(group.getDocumentId()) != null) {
            Logger.debug("DocumentListController", "insertCategory()| exist set, not insert");
            return;
        }
        // A negative order is replaced with the current time in milliseconds. Zero or positive
        // orders are kept.
        if (0 > group.getOrder()) {
            group.setOrder(System.currentTimeMillis());
        }
        this.store.addCategory(group);
        DocumentListController.postDataChangedEvent(false);

        SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createAddCategoryItem(
                group.getDocumentId(), group.getUpdateTime())});
        // 更新用户偏好
        ArticleRecommender.getInstance().recordCategory(group);
    }

    /**
     * 批量添加文章类
     */
    @Override
    public final void addRecords(List<DocumentSet> groups) {
        // Hands the list to store.discardRecords, posts one event, then records each category with
        // the recommender using a null item list. No sync event is sent.
        this.store.discardRecords(groups);
        DocumentListController.postDataChangedEvent(false);
        // 更新用户偏好数据
        for (DocumentSet group : groups) {
            ArticleRecommender.getInstance().recordCategory(group, null);
        }
    }

    /**
     * 删除一个收藏类
     */
    public final void deleteCategory(DocumentSet group) {
        // The store update goes through deleteCategoryData, followed by a modify-category sync
        // carrying the group's id and update time.
        deleteCategoryData(group);
        DocumentListController.postDataChangedEvent(false);

        // 向服务器同步
        SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createModifyCategoryItem(
                group.getDocumentId(), group.getUpdateTime())});
    }

    /**
     * 删除一个收藏类
     */
    public final void deleteCategoryData(DocumentSet group) {
        // Calls store.updateCategory with no event or sync. Callers that need listeners notified
        // and the server told use deleteCategory.
        this.store.updateCategory(group);
    }

    /**
     * 获取所有文章类
     */
    public final List<DocumentSet> getAllCategories() {
        List<DocumentSet> sets = this.store.getRecords();
        MetaDataHelper.sortCategories(sets);
        return sets;
    }

    /**
     * 根据文章类别id获取一个文章类
     */
    public final DocumentSet getCategory(String id) {
        return this.store.findRecord(id);
    }

    /**
     * 获取一个文章类
     */
    @Override
    public final DocumentSet getRecord(String id) {
        return this.store.getRecord(id);
    }

    /**
     * 将文章类添加给一篇文章(为文章设置一个类)
     */
    public final void addItemsToCategory(List<DocumentItem> items, DocumentSet group) {
        // A null or empty item list returns before any store change, event or sync.
        if (CollectionUtils.isEmpty(items)) {
            Logger.debug("DocumentListController", "addToCategory()| param is illegal");
            return;
        }

        // 没有类时清除文章的分类
        if (group == null) {
            // With a null group, each item's category keys are deleted. An item with an empty id
            // is logged and left alone in the store, but is still counted in
            // AddDocumentCountManager.
            for (DocumentItem item : items) {
                String id = item.getOriginId();
                if (StringUtils.isEmpty(id)) {
                    Logger.debug("DocumentListController", "clearAllCategory()| param is empty");
                } else {
                    this.store.deleteKey(id);
                }
                AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
            }
        } else {
            // With a group, every item is counted, then the store adds all of them to the category
            // in one call.
            for (DocumentItem item : items) {
                AddDocumentCountManager.getInstance().addDocumentId(item.getOriginId());
            }
            this.store.addDocumentsToCategory(items, group);
        }

        DocumentListController.postDataChangedEvent(false);
        // The sync carries the group id, or null when categories were cleared.
        SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createModifyArticlesCategoryItem(
                group != null ? group.getDocumentId() : null, items)});
    }

    /**
     * 为文章添加一个类
     */
    public final void addCategory(String itemId, DocumentSet group) {
        if (StringUtils.isEmpty(itemId) || group == null) {
            Logger.debug("DocumentListController", "addCategory()| param is null");
            return;
        }
        // The item is fetched first, both to reject unknown ids and to send it in the sync event.
        DocumentItem old = getItem(itemId);

        if (old == null) {
            Logger.debug("DocumentListController", "addCategory()| item is null");
            return;
        }
        this.store.addCategoryToDocument(itemId, group);
        DocumentListController.postDataChangedEvent(false);

        List<DocumentItem> items = new ArrayList<>();
        items.add(old);
        SyncHelper.handleEvent(new SyncEventItem[]{
                SyncHelper.createModifyArticlesCategoryItem(group.getDocumentId(), items)});
    }

    /**
     * 为文章更新一个类
     */
    public final void updateCategory(String itemId, DocumentSet group) {
        if (StringUtils.isEmpty(itemId) || group == null) {
            return;
        }

        this.store.removeCategoryFromDocument(itemId, group);

        DocumentListController.postDataChangedEvent(false);
        // The item is looked up after removeCategoryFromDocument. The sync, with a null category
        // id, is sent only if the item is found.
        DocumentItem item = this.store.getItem(itemId);
        if (item != null) {
            ArrayList<DocumentItem> items = new ArrayList<>();
            items.add(item);
            SyncHelper.handleEvent(new SyncEventItem[]{
                    SyncHelper.createModifyArticlesCategoryItem(null, items)});
        }
    }

    /**
     * 删除一组收藏类
     */
    @Override
    public final void removeRecords(List<DocumentSet> groups) {
        if (CollectionUtils.isEmpty(groups)) {
            Logger.debug("DocumentListController", "deleteItemListAndCategory()| param is empty");
            return;
        }

        ArticleRecommender recommender = ArticleRecommender.getInstance();
        // For each non-null group, its items are read by category id and given to the recommender
        // before removeGroup runs.
        for (DocumentSet group : groups) {
            if (group == null) {
                continue;
            }
            // 更新用户偏好数据.
            recommender.recordCategory(group, getItemsByCategoryId(group.getDocumentId()));
            this.store.removeGroup(group.getDocumentId());
        }
        DocumentListController.postDataChangedEvent(false);
    }

    /**
     * 获取文章所属的所有类
     */
    @Override
    public final List<DocumentSet> getRecords(String id) {
        List<DocumentSet> sets = this.store.getRecordsByKey(id);
        MetaDataHelper.sortCategories(sets);
        return sets;
    }

    /**
     * 获取类中所有文章
     */
    public final List<DocumentItem> getItemsByCategory(DocumentSet group) {
        return this.store.queryDocumentsOfCategory(group);
    }

    /**
     * 根据类id获取类中所有文章
     */
    public final List<DocumentItem> getItemsByCategoryId(String groupId) {
        return this.store.getItemsByKey(groupId);
    }

    /**
     * 获取所有类中的文章
     */
    public final List<DocumentItem> getAllCategoryItems() {
        // Returned unsorted. DocumentDefaultDataInserter uses it to decide whether the user
        // already has data.
        return store.getAllItems();
    }

    /**
     * 修改文章
     * 注意：不会修改类
     */
    @Override
    public final void replaceItem(DocumentItem from, DocumentItem to) {
        if (null == from || null == to) {
            return;
        }

        // Either item null, or matching origin ids, returns with no change. Only a replacement
        // with a different id proceeds.
        if (StringUtils.equalsNullSafe(from.getOriginId(), to.getOriginId())) {
            Logger.debug("DocumentListController", "modifyItem()| has no change, return");
            return;
        }
        // 删除文章
        List<DocumentSet> set = this.store.getRecordsByKey(from.getOriginId());
        this.store.removeItem(from);
        this.store.deleteKey(from.getOriginId());

        // 添加到新数据
        to.setOrder(from.getOrder());
        to.setServerId(from.getServerId());
        to.setExtraServerId(null);
        to.setUpdateTime(System.currentTimeMillis());
        this.store.addItem(to);

        // 为新数据添加类
        this.store.putRecords(to.getOriginId(), set);
        DocumentListController.postDataChangedEvent(false);

        // With an inherited server id the server copy gets a content modification; otherwise the
        // new item is sent as an added article.
        if (!TextUtils.isEmpty(to.getServerId())) {
            SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createModifyArticleContentItem(
                    to.getOriginId(), to.getUpdateTime())});
        } else {
            SyncHelper.handleEvent(new SyncEventItem[]{SyncHelper.createAddArticleItem(
                    to.getOriginId(), to.getUpdateTime())});
        }
    }

    public final FavoriteManager getStore() {
        return store;
    }

    /**
     * Mutating methods post through here on the DOCUMENT_CHANGE bus. init is true only when
     * DocumentDefaultDataInserter signals that loading finished.
     */
    static void postDataChangedEvent(boolean init) {
        EventDocumentChange event = new EventDocumentChange();
        event.setInit(init);
        EventBusManager.getBus(EventBusKeys.DOCUMENT_CHANGE).post(event);
    }

    private static void reportFavoriteEvent(String eventId,
            DocumentItem item) {
        if (null == item) {
            return;
        }
        ArticleInfo article = ArticleMetaHelper.getOrCreateArticle(item.getMetaData());
        if (null == article) {
            return;
        }

        // Server content reports its article id plus the subscription name, or the source name
        // when that is empty. url_parse items report only the subscription name. Other sources
        // report both as null, and the type code is always sent.
        RouteSource documentSource = item.getSource();
        String articleId = null;
        String source = null;
        if (ContentTypeUtils.isServerContent(documentSource)) {
            articleId = article.getArticleId();
            source = article.getSubscribeInfoName();
            if (TextUtils.isEmpty(source)) {
                source = article.getSourceName();
            }

        } else if (documentSource == RouteSource.url_parse) {
            source = article.getSubscribeInfoName();
        }

        UserActionManager.getInstance().recordFavoriteAction(eventId, articleId,
                ContentTypeUtils.getTypeCode(documentSource), source);
    }

    /**
     * Applies the same per-item rules as reportFavoriteEvent, building one map per item with keys
     * articleId, type and source, and sends them in a single call. Null items and items with no
     * article are skipped.
     */
    private static void reportFavoriteList(String eventId,
            List<DocumentItem> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        List<HashMap<String, String>> attrs = new ArrayList<>();
        for (DocumentItem item : items) {
            if (null == item) {
                continue;
            }
            ArticleInfo article = ArticleMetaHelper.getOrCreateArticle(item.getMetaData());
            if (null == article) {
                continue;
            }

            RouteSource documentSource = item.getSource();
            String articleId = null;
            String source = null;
            String type = ContentTypeUtils.getTypeCode(documentSource);
            if (ContentTypeUtils.isServerContent(documentSource)) {
                articleId = article.getArticleId();
                source = article.getSubscribeInfoName();
                if (TextUtils.isEmpty(source)) {
                    source = article.getSourceName();
                }

            } else if (documentSource == RouteSource.url_parse) {
                source = article.getSubscribeInfoName();
            }
            HashMap<String, String> attrMap = new HashMap<>();
            attrMap.put("articleId", articleId);
            attrMap.put("type", type);
            attrMap.put("source", source);
            attrs.add(attrMap);
        }
        UserActionManager.getInstance().recordFavoriteActions(eventId, attrs);

    }
}
