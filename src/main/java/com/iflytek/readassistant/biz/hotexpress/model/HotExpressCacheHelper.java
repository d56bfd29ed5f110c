/*
 * Keeps the latest hot-list CardsInfo in memory and mirrors it as JSON in the FLYSETTING store
 * under the V2 key. saveCache updates memory at once and writes to storage on the worker thread
 * through CacheWriteTask. loadCache reads storage only while memory is empty, and clearCache
 * empties both. Separate static methods keep a per-day update counter together with the time of
 * that day's first count.
 */
package com.iflytek.readassistant.biz.hotexpress.model;

import android.text.TextUtils;

import com.iflytek.readassistant.route.content.CardsInfo;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.common.DateUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热榜文章列表缓存
 */

public class HotExpressCacheHelper {

    private static HotExpressCacheHelper instance = null;

    public static final HotExpressCacheHelper getInstance() {
        if (instance == null) {
            synchronized (HotExpressCacheHelper.class) {
                if (instance == null) {
                    instance = new HotExpressCacheHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The in-memory copy; once it is set, loadCache returns it without reading storage.
     */
    private CardsInfo cachedData;

    /**
     * 保存文章缓存信息到持久化存储
     */
    public final void saveCache(final CardsInfo info) {
        // A null info is ignored rather than clearing the cache; clearCache does that.
        if (info != null) {
            this.cachedData = info;
            try {
                // Serialization runs on the calling thread, so the posted task only stores a
                // finished string; if it fails, the error is logged while the memory copy stays
                // updated.
                final String text = JsonUtils.toJson(this.cachedData);
                TaskHandlers.getWorkerHandler().post(new CacheWriteTask(this, text));
            } catch (Exception e) {
                Logger.error("HotExpressCacheHelper", "setHotExpressCache()", e);
            }
        }
    }

    /**
     * 加载文章缓存信息
     */
    public final CardsInfo loadCache() {
        if (this.cachedData == null) {
            // Any value under the old key is deleted on load and never parsed; only the V2 key is
            // read.
            String oldCache = SettingsStore.getStore("FLYSETTING").getString("KEY_HOT_EXPRESS_CACHE");
            if (!StringUtils.isEmpty(oldCache)) {
                SettingsStore.getStore("FLYSETTING").remove("KEY_HOT_EXPRESS_CACHE");
            }
            String json = SettingsStore.getStore("FLYSETTING").getString("KEY_HOT_EXPRESS_CACHE_V2");
            Logger.info("HotExpressCacheHelper", "loadHotExpressCache() | data = " + json);
            if (!TextUtils.isEmpty(json)) {
                try {
                    CardsInfo info = new CardsInfo();
                    info.parseJson(new JSONObject(json));
                    this.cachedData = info;
                } catch (JSONException e) {
                    Logger.error("HotExpressCacheHelper", "loadHotExpressCache()", e);
                }
            }
        }
        return cachedData;
    }

    /**
     * 清空当前缓存数据
     */
    public final void clearCache() {
        cachedData = null;
        SettingsStore.getStore("FLYSETTING").putValue("KEY_HOT_EXPRESS_CACHE_V2", null);
    }

    /**
     * Defaults to 0 when nothing has been stored.
     */
    public static int getUpdateCount() {
        return SettingsStore.getStore("FLYSETTING").getInt("KEY_HOT_EXPRESS_UPDATE_COUNT", 0);
    }

    public static void addUpdateCount(int hotExpressUpdateCount) {
        final long time = System.currentTimeMillis();
        // The stored time marks the first add of the current day, and is written only when a new
        // day starts. A stored default of 0 never matches today, so the first call ever starts a
        // new count. Example: with a stored count of 3 today, adding 2 gives 5; on the next day,
        // adding 2 gives 2 and records the new time.
        if (DateUtils.isSameDay(time,
                SettingsStore.getStore("FLYSETTING").getLong("KEY_HOT_EXPRESS_COUNT_UPDATE_TIME", 0L))) {
            Logger.debug("HotExpressCacheHelper",
                    "addUpdateCount()| interval < ONE_DAY, add update count");
            hotExpressUpdateCount += getUpdateCount();
        } else {
            Logger.debug("HotExpressCacheHelper",
                    "addUpdateCount()| interval > ONE_DAY, reset update count");
            Logger.debug("HotExpressCacheHelper",
                    "setCountUpdateTime()| updateTime = " + time);
            SettingsStore.getStore("FLYSETTING").putValue("KEY_HOT_EXPRESS_COUNT_UPDATE_TIME", time);
        }
        SettingsStore.getStore("FLYSETTING").putValue("KEY_HOT_EXPRESS_UPDATE_COUNT", hotExpressUpdateCount);
    }

    public static void resetUpdateCount() {
        SettingsStore.getStore("FLYSETTING").putValue("KEY_HOT_EXPRESS_UPDATE_COUNT", 0);
    }
}
