/*
 * Keeps the play history as an in-memory list mirrored to a database table. Each write changes the
 * list at once and posts a Runnable (insert, update, remove, trim or clear) to the worker handler,
 * which applies the same change to the stored rows later. The list is loaded on the first getAll
 * unless loadAll or clear ran before, and add caps it at twenty entries.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.historydb;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.history.HistoryStore;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.data.dbhelper.DbHelperManager;
import com.iflytek.readassistant.biz.data.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class HistoryListDbImpl implements HistoryStore {

    private static final String TAG = "HistoryListDbImpl";
    /**
     * When the list is full, add trims it to 19 before inserting, so the list ends at 20 or fewer.
     */
    private static final int MAX_HISTORY_SIZE = 20;
    /**
     * Package-private so the posted task classes can reach it through their owner reference.
     */
    PlayHistoryListDbHelper historyDao;
    private List<PlayListItem> histories = new ArrayList<PlayListItem>();
    private boolean loaded;

    public HistoryListDbImpl() {
        historyDao = DbHelperManager.getPlayHistoryListDbHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    public void loadAll() {
        histories.clear();
        // Marked before the query so getAll never reloads, even when the query returns nothing.
        loaded = true;

        Logger.debug(TAG, "getAllHistories()");
        // Rows are sorted by ascending update time via HistoryOrderQuery; an empty result becomes
        // null only to skip the addAll below.
        List<PlayListItem> histories = historyDao.queryListWithLimit(0, new HistoryOrderQuery(this));
        if (histories == null || histories.isEmpty()) {
            Logger.debug(TAG, "getAllHistories() history is empty");
            histories = null;
        } else {
            Logger.debug(TAG, "getAllHistories() history size = " + histories.size());
        }

        if (histories != null) {
            this.histories.addAll(histories);
        }

        Logger.debug(TAG, "init() history size = " + this.histories.size());
    }

    @Override
    public void add(PlayListItem articleHistory) {
        Logger.debug(TAG, "addToHistory()");

        if (null == articleHistory) {
            Logger.debug(TAG, "addToHistory() playListItem is empty");
            return;
        }

        if (TextUtils.isEmpty(articleHistory.getOriginId())) {
            Logger.debug(TAG, "addToHistory() playListItem is illegal");
            return;
        }

        if (articleHistory.getUpdateTime() <= 0) {
            articleHistory.setUpdateTime(System.currentTimeMillis());
        }

        // An equal entry already cached is dropped and its row deleted, so re-adding moves the
        // item to the front instead of duplicating it; that delete is posted before the insert for
        // the same origin id.
        for (Iterator<PlayListItem> iterator = histories.iterator(); iterator.hasNext(); ) {
            PlayListItem section = iterator.next();
            if (section.equals(articleHistory)) {
                iterator.remove();
                TaskHandlers
                        .getWorkerHandler()
                        .post(new RemoveHistoryTask(this, section));
                break;
            }
        }
        int historySize = histories.size();
        // Evicts from the tail until 19 remain: at size 20 the loop runs once, at size 25 it runs
        // six times (i = 0..5), leaving room for the new entry.
        if (historySize >= MAX_HISTORY_SIZE) {
            for (int i = 0; i <= (historySize - MAX_HISTORY_SIZE); i++) {
                // 在线程中删除数据
                PlayListItem delSection = histories.remove(histories.size() - 1);
                TaskHandlers
                        .getWorkerHandler()
                        .post(new TrimHistoryTask(this, delSection));
            }
        }

        // The helper's insertList takes a list, so the single entry is wrapped in one.
        List<PlayListItem> addHistory = new ArrayList<PlayListItem>();
        addHistory.add(articleHistory);

        histories.add(0, articleHistory);

        TaskHandlers
                .getWorkerHandler()
                .post(new InsertHistoryTask(this, addHistory));

        Logger.debug(TAG, "addToHistory() history '" + articleHistory + "' inserted");
    }

    @Override
    public void update(PlayListItem articleHistory) {
        Logger.debug(TAG, "updateHistory()");

        if (null == articleHistory) {
            Logger.debug(TAG, "updateHistory() playListItem is empty");
            return;
        }

        if (TextUtils.isEmpty(articleHistory.getOriginId())) {
            Logger.debug(TAG, "updateHistory() playListItem is illegal");
            return;
        }

        if (articleHistory.getUpdateTime() <= 0) {
            articleHistory.setUpdateTime(System.currentTimeMillis());
        }

        // Found by equals; an uncached entry is ignored rather than inserted, and a found one
        // keeps its position instead of moving to the front.
        int index = histories.indexOf(articleHistory);

        if (index < 0) {
            Logger.debug(TAG, "updateHistory() history not exist");
            return;
        }

        List<PlayListItem> updateHistory = new ArrayList<PlayListItem>();
        updateHistory.add(articleHistory);

        histories.set(index, articleHistory);

        TaskHandlers
                .getWorkerHandler()
                .post(new UpdateHistoryTask(this, updateHistory));
    }

    @Override
    public void remove(PlayListItem articleHistory) {
        // Matched by equals, as in update; the stored row is deleted by origin id.
        if (null != articleHistory && histories.remove(articleHistory)) {
            TaskHandlers
                    .getWorkerHandler()
                    .post(new RemoveHistoryTask(this, articleHistory));
        }
    }

    @Override
    public List<PlayListItem> getAll() {
        if (!loaded) {
            loadAll();
        }

        Logger.debug(TAG, "listAllHistories() cache size = " + histories.size());
        // Returns the cached list itself, not a copy, so changes made by either side are visible
        // to the other.
        return histories;
    }

    @Override
    public void clear() {
        histories.clear();
        // Setting loaded keeps a following getAll from reloading rows the posted clear task may
        // not yet have deleted.
        loaded = true;
        TaskHandlers
                .getWorkerHandler()
                .post(new ClearHistoryTask(this));
    }

}
