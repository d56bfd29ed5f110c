/*
 * Keeps the playlist in an in-memory CopyOnWriteArrayList backed by a database helper. Reads come
 * from the cache, which is loaded from the database when empty. Writes change the cache at once on
 * the calling thread. The matching database change is posted to the worker handler as a task that
 * reaches the helper through the package-private dao field. Callers therefore see new contents
 * before the database does.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.api.PlayListRepository;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.TaskHandlers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * > 数据库实现
 */
final class PlayListDbImpl implements PlayListRepository {
    /**
     * getItems returns this live list, so caller edits change the cache but not the database;
     * iteration sees a snapshot.
     */
    private List<PlayListItem> items = new CopyOnWriteArrayList<>();
    /**
     * Set once clear() has emptied the cache, so that an empty cache is not read back from rows
     * the worker thread has not deleted yet.
     */
    private volatile boolean cleared = false;
    /**
     * Package-private so the worker tasks can call it.
     */
    PlayListDbHelper dao = DbHelperManager.getPlayListDbHelper(ReadAssistantApp.getAppContext());

    @Override
    public final void load() {
        items.clear();
        List<PlayListItem> itemList = dao.queryListWithLimit(0, null);
        // A null or empty result leaves the cache empty, so the next getItems call queries again.
        if (itemList == null || itemList.isEmpty()) {
            Logger.debug("PlayListDbImpl", "getPlayList() 0 item");
            itemList = new ArrayList<>();
        } else {
            Logger.debug("PlayListDbImpl", "getPlayList() " + itemList.size() + " item");
        }
        if (itemList != null) {
            items.addAll(itemList);
        }
    }

    @Override
    public final void update(PlayListItem playListItem) {
        Logger.debug("PlayListDbImpl", "update() playListItem = " + playListItem);
        if (playListItem == null) {
            Logger.debug("PlayListDbImpl", "update() playListItem is empty");
            return;
        }
        if (TextUtils.isEmpty(playListItem.getOriginId())) {
            Logger.debug("PlayListDbImpl", "update() playListItem is illegal");
            return;
        }
        // Non-positive times are set to the current time, changing the caller's object.
        if (playListItem.getUpdateTime() <= 0) {
            playListItem.setUpdateTime(System.currentTimeMillis());
        }
        // Found by PlayListItem equality; the cache is read directly, not through getItems, so
        // before any load every item counts as absent and nothing is written.
        int index = items.indexOf(playListItem);
        if (index < 0) {
            Logger.debug("PlayListDbImpl", "update() playListItem not exist");
            return;
        } else {
            List<PlayListItem> itemList = new ArrayList<>();
            itemList.add(playListItem);
            items.set(index, playListItem);
            TaskHandlers.getWorkerHandler().post(new UpdateItemTask(this, itemList));
        }
    }

    @Override
    public final void save(List<PlayListItem> playListItemList) {
        // A null list throws here, before the cache is touched.
        Logger.debug("PlayListDbImpl", "savePlayList() playListItemList size = " + playListItemList.size());
        items.clear();
        // Posted before the insert task, so the table is emptied and then refilled.
        TaskHandlers.getWorkerHandler().post(new ClearDbTask(this));
        Logger.debug("PlayListDbImpl", "savePlayList() playlist db cleared");
        List<PlayListItem> itemList = new ArrayList<>();
        for (PlayListItem item : playListItemList) {
            if (item == null) {
                // Example: [a, null, b] with b's time 0 caches and inserts a and b, with b stamped
                // with the current time.
                continue;
            }
            if (item.getUpdateTime() <= 0) {
                item.setUpdateTime(System.currentTimeMillis());
            }
            itemList.add(item);
        }
        Logger.debug("PlayListDbImpl", "savePlayList() add " + itemList.size() + " item to playlist");
        items.addAll(itemList);
        TaskHandlers.getWorkerHandler().post(new SaveItemsTask(this, itemList));
    }

    @Override
    public final List<PlayListItem> getItems() {
        // An empty cache is read as "not loaded" unless clear() emptied it. A list that really is
        // empty is otherwise queried again on every call.
        if (items.isEmpty() && !cleared) {
            load();
        }
        return items;
    }

    @Override
    public final void clear() {
        Logger.debug("PlayListDbImpl", "clearPlayList()");
        // Set before the cache is emptied so a getItems call in between does not reload it; no
        // method here resets it.
        cleared = true;
        items.clear();
        TaskHandlers.getWorkerHandler().post(new ClearPlayListTask(this));
    }
}
