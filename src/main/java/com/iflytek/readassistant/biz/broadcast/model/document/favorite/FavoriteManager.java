/*
 * Manages the favorites list through two paths. Instance methods add, remove, list and clear
 * PlayListItems in a HistoryStore from HistoryStoreProvider. That store is loaded on construction
 * and reloaded when an InitCompleteEvent arrives on the database bus. Static methods instead go
 * through DocumentListController, converting items to DocumentItems or matching them by origin id,
 * and report through a DocumentCallback where one is given. The singleton is built lazily with
 * double-checked locking on a volatile field.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.favorite;

import com.iflytek.readassistant.biz.broadcast.model.document.history.HistoryStore;
import com.iflytek.readassistant.biz.broadcast.model.document.historydb.HistoryStoreProvider;
import com.iflytek.readassistant.biz.data.convert.MetaDataHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.InitCompleteEvent;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 听单管理类，单例
 */
public class FavoriteManager {
    /**
     * Volatile, so a thread that sees a non-null reference also sees the fully constructed
     * manager.
     */
    private static volatile FavoriteManager sFavoriteManager = null;

    private HistoryStore mStore;
    private FavoriteManager() {
        mStore = HistoryStoreProvider.create();
        mStore.loadAll();
        // Registering lets onEventMainThread reload the store once database initialization
        // completes.
        EventBusManager.register(
                this, EventBusKeys.DATABASE);
    }

    public static FavoriteManager getInstance() {
        if (sFavoriteManager == null) {
            synchronized (FavoriteManager.class) {
                if (sFavoriteManager == null) {
                    sFavoriteManager = new FavoriteManager();
                }
            }
        }

        return sFavoriteManager;
    }

    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof InitCompleteEvent) {
            // Reloads so that the in-memory list reflects the database after initialization
            // completes.
            mStore.loadAll();
        }
    }

    public final void addFavorite(PlayListItem item) {
        mStore.add(item);
    }

    /**
     *添加到听单并回调
     */
    public static void addFavoriteAndNotify(PlayListItem item, DocumentCallback callback) {
        // A null item still triggers the callback, with null, so the caller always gets an answer;
        // the callback itself must not be null.
        if (item == null) {
            callback.onDocumentResult(null);
            return;
        }

        // 构建新的DocumentItem对象
        DocumentItem documentItem = MetaDataHelper.buildListItem(
                item.getMetaData(), item.getSource());
        // 保存到收藏列表
        DocumentListController.getInstance().addItem(documentItem);
        // 回调收藏操作结果
        callback.onDocumentResult(documentItem);
    }

    public final void removeFavorite(PlayListItem item) {
        mStore.remove(item);
    }

    /**
     * 获取所有听单列表
     *
     * @return 听单列表
     */
    public final List<PlayListItem> getFavorites() {
        return mStore.getAll();
    }

    public final void clear() {
        mStore.clear();
    }

    /**
     * 播放列表item是否处于收藏状态
     *
     * @param item 播放列表item（PlayListItem对象）
     * @return 若处于收藏状态，则返回true，否则返回false
     */
    public static boolean isFavorite(PlayListItem item) {
        if (item == null) {
            return false;
        }
        // Membership is decided by origin id in DocumentListController, not by the local store.
        return DocumentListController.getInstance().getItem(item.getOriginId())
                != null;
    }

    /**
     * 听单列表是否为空
     *
     * @return 若听单列表为空返回true，否则，返回false
     */
    public final boolean isFavoritesEmpty() {
        // Reads the local store, not the DocumentListController that isFavorite queries.
        return CollectionUtils.isEmpty(mStore.getAll());
    }

    /**
     * 根据听单item的id进行删除
     *
     * @param item 待删除item
     */
    public static void removeFavoriteById(PlayListItem item) {
        // Null items are ignored without error.
        if (item == null) {
            return;
        }
        DocumentListController.getInstance().cancelFavoriteById(item.getOriginId());
    }
}
