/*
 * Keeps an in-memory list of records mirrored by an asynchronous database store: each mutation
 * edits the list under this object's lock, then hands the same change to the store to run in the
 * background, so reads answer from memory without waiting on the database. init must be called
 * first; it either queries the store at once or, while a database upgrade is pending, registers an
 * UpgradeFinishCallback that loads once the upgrade ends. CacheLoadCallback appends the query
 * result to the list, sets loaded and notifies the init listener. Subclasses only decide, through
 * matches, which record a lookup key selects.
 */
package com.iflytek.readassistant.biz.data.cache;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractAsyncDbHelper;
import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.common.Callback;
import com.iflytek.readassistant.biz.data.db.upgrade.DatabaseUpgradeController;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeListener;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 带缓存的异步Db帮助类
 */
public abstract class CacheDbHelper<PARAM, DATA, DBDATA> {

    private static final String LOGTAG = "CacheDbHelper";

    /**
     * Asynchronous store that receives every write; built in the constructor around the given
     * synchronous helper.
     */
    protected AbstractAsyncDbHelper<PARAM, DATA, DBDATA> store;
    /**
     * Guarded by this object's monitor; package-private so CacheLoadCallback can append loaded
     * rows under the same lock. It may hold nulls added through addAll, which getAll filters out.
     */
    LinkedList<DATA> cacheList = new LinkedList<DATA>();
    /**
     * Set only by CacheLoadCallback once the first query returns; volatile plus the synchronized
     * getter make the change visible to other threads.
     */
    volatile boolean loaded = false;

    private UpgradeListener upgradeListener = new UpgradeFinishCallback(this);

    /**
     * Set by init and told onDone after the initial load; may be null.
     */
    Callback<DATA> listener;

    public CacheDbHelper(Context context, AbstractSyncDbHelper<PARAM, DATA, DBDATA> dbHelper) {
        this.store = new DefaultDataAccess<PARAM, DATA, DBDATA>(context.getApplicationContext(),
                dbHelper);
    }

    public final void init(Callback<DATA> listener) {
        Logger.debug(LOGTAG, "init()");
        this.listener = listener;

        if (DatabaseUpgradeController.getInstance().isUpgradePending()) {
            // 如果存在升级数据，则等待升级完成的消息，以保证数据库中已是最新数据
            DatabaseUpgradeController.getInstance().addListener(upgradeListener);
        } else {
            loadCacheList();
        }
    }

    final void loadCacheList() {
        Logger.debug(LOGTAG, "initCacheList()");
        // Results arrive on CacheLoadCallback, not here; called from init or from
        // UpgradeFinishCallback.
        store.queryListAsync(new CacheLoadCallback(this));
    }

    public final synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * 添加一个item
     * 
     * @param item
     */
    public final synchronized void add(DATA item) {
        if (item != null) {
            // Equality uses DATA.equals, so an equal item already cached is not added twice, yet
            // the store still receives the insert.
            if (!cacheList.contains(item)) {
                cacheList.add(item);
            }
            store.insertItemAsync(item);
        }
    }

    public final synchronized void addAll(List<DATA> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        // All or nothing for the memory list: if any non-null item is already cached, none are
        // added; e.g. with A cached, addAll([B, A]) leaves the list unchanged. The store is given
        // the whole list either way, nulls included.
        boolean canInsert = true;
        for (DATA item : items) {
            if (item == null) {
                continue;
            }

            if (cacheList.contains(item)) {
                canInsert = false;
                break;
            }
        }

        if (canInsert) {
            cacheList.addAll(items);
        } else {
            Logger.debug(LOGTAG, "insertList()| can not insert");
        }
        store.insertListAsync(items);
    }

    /**
     * 删除一个item
     * 
     * @param item
     */
    public final synchronized void remove(DATA item) {
        if (item != null) {
            cacheList.remove(item);
            store.replaceItemAsync(item);
        }
    }

    public final synchronized void removeAll(List<DATA> items) {
        if (CollectionUtils.isEmpty(items)) {
            return;
        }
        cacheList.removeAll(items);
        store.replaceListAsync(items);
    }

    /**
     * 删除符合条件的item
     * 
     * @param param
     */
    public final synchronized void removeMatching(PARAM param) {
        if (param != null) {
            // 避免在遍历中修改
            ArrayList<DATA> allItems = new ArrayList<>(cacheList);
            for (DATA item : allItems) {
                if (matches(item, param)) {
                    // Removes the first equal occurrence from the live list while iterating the
                    // snapshot.
                    cacheList.remove(item);
                }
            }
            store.deleteByKeyAsync(param);
        }
    }

    /**
     * 清空数据
     */
    public final synchronized void clear() {
        cacheList.clear();
        store.clearAsync();
    }

    /**
     * 更新单条item
     * 
     * @param DATA
     */
    public final synchronized void update(DATA DATA) {
        if (DATA != null) {
            // Located by equals, so the cached instance is swapped for the given one in place,
            // keeping its position; an item not in the cache is sent only to the store.
            final int index = cacheList.indexOf(DATA);
            if (index >= 0) {
                cacheList.set(index, DATA);
            }
            store.updateItemAsync(DATA);
        }
    }

    /**
     * 根据条件查找，返回第一个满足条件的item
     * 
     * @param param
     * @return
     */
    public final synchronized DATA find(PARAM param) {
        DATA result = null;
        // A null key finds nothing and returns null.
        if (param != null) {
            // 避免同步修改问题
            ArrayList<DATA> allItems = new ArrayList<>(cacheList);
            for (DATA item : allItems) {
                if (matches(item, param)) {
                    result = item;
                    break;
                }
            }
        }
        return result;
    }

    public final synchronized List<DATA> getAll() {
        @SuppressWarnings("unchecked")
        List<DATA> removeNulls = CollectionUtils.removeNulls(new ArrayList<>(cacheList));
        return removeNulls;
    }

    protected abstract boolean matches(DATA item, PARAM param);

}
