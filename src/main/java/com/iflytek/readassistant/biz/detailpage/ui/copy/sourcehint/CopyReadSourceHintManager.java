/*
 * Decides whether the copy hint may be shown for a site, allowing it at most once per day per
 * site. It keeps a map from site to last-shown milliseconds and persists that map as JSON in the
 * FLYSETTING store. The map is loaded lazily on the first isNeedShowHint call and re-saved on the
 * worker thread each time a hint is allowed. markHintClicked discards the map and its saved copy
 * and sets the click flag that isHintClicked reads back.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class CopyReadSourceHintManager {

    /**
     * 同一站点超过该提示的时间才再提示
     */
    private static final long TIP_TIME_THRESHOLD = 24 * 60 * 60 * 1000;

    /**
     * 键：站点
     * 值：该站点已提示时间，毫秒
     */
    private HashMap<String, Long> siteTimeMap = new HashMap<>();

    private static volatile CopyReadSourceHintManager instance;

    /**
     * Static so that SaveSiteListTask and the static isHintClicked can reach it; it is assigned
     * only when the singleton is constructed.
     */
    static Settings settings;

    private CopyReadSourceHintManager() {
        settings = SettingsStore.getSettings("FLYSETTING");
    }

    public static CopyReadSourceHintManager getInstance() {
        if (null == instance) {
            synchronized (CopyReadSourceHintManager.class) {
                if (null == instance) {
                    instance = new CopyReadSourceHintManager();
                }
            }
        }

        return instance;
    }

    public static boolean isHintClicked() {
        return settings.getBoolean("KEY_COPY_READ_SOURCE_HINT_CLICK", false);
    }

    public final void markHintClicked() {
        settings.putBoolean("KEY_COPY_READ_SOURCE_HINT_CLICK", true);

        // 清空站点列表
        siteTimeMap = null;
        // Clearing both the in-memory map and the saved key means the next isNeedShowHint reloads,
        // finds nothing and starts from an empty map.
        SettingsStore.getSettings("FLYSETTING").remove(
                "KEY_COPY_READ_SOURCE_HINT_SITE_LIST");
    }

    // 这里如果时间被修改了，效果会有点奇怪，不过也没有很大的关系
    public final boolean isNeedShowHint(String sourceSite) {
        if (StringUtils.isEmpty(sourceSite)) {
            return false;
        }

        // Null means the map is not loaded yet or was cleared. Saved JSON such as {"siteA":5000}
        // is rebuilt entry by entry, each value read as a string and parsed with Long.parseLong.
        if (null == siteTimeMap) {
            String data =
                    settings.getString("KEY_COPY_READ_SOURCE_HINT_SITE_LIST");
            Logger.info("CopyReadSourceHintManager", "loadSourceSiteList() | data = " + data);
            if (TextUtils.isEmpty(data)) {
                siteTimeMap = null;
            } else {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    HashMap<String, Long> newMap = new HashMap<>();
                    Iterator<String> keys = jsonObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        newMap.put(key, Long.parseLong(jsonObject.getString(key)));
                    }

                    siteTimeMap = newMap;
                } catch (Exception e) {
                    // On malformed data the map stays null and is replaced by an empty one below,
                    // so every site becomes eligible again.
                    Logger.error("CopyReadSourceHintManager", "loadSourceSiteList()", e);
                }
            }
        }

        if (null == siteTimeMap) {
            siteTimeMap = new HashMap<>();
        }

        long lastTime = 0;
        // A site never shown keeps lastTime 0, so interval equals the current epoch time and the
        // hint is shown.
        if (siteTimeMap.get(sourceSite) != null) {
            lastTime = siteTimeMap.get(sourceSite);
        }
        long currentTime = System.currentTimeMillis();
        long interval = currentTime - lastTime;

        // The threshold is 24 × 60 × 60 × 1000 = 86,400,000 ms. The test is strict: a hint shown
        // at T and asked again at T + 86,400,000 gives false, and one millisecond later gives
        // true. A clock set backwards makes interval negative, so the hint stays suppressed until
        // the clock catches up.
        if (interval > TIP_TIME_THRESHOLD) {
            Logger.info("CopyReadSourceHintManager", "isNeedShowHint() | interval > ONE_DAY, "
                    + "siteId = " + sourceSite);

            // 更新为当前时间
            siteTimeMap.put(sourceSite, currentTime);

            // 保存提示列表
            setSourceSiteMap(siteTimeMap);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds the JSON snapshot on the calling thread and posts only the write to the worker
     * handler, so the saved string reflects the map at this moment. A failure while building is
     * logged and nothing is saved.
     */
    private synchronized void setSourceSiteMap(HashMap<String, Long> siteTimeMap) {
        Logger.info("CopyReadSourceHintManager", "setSourceSiteMap() | sourceSiteMap = "
                + siteTimeMap);

        this.siteTimeMap = siteTimeMap;

        try {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, Long> entry : siteTimeMap.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }

            // 保存到本地
            TaskHandlers.getWorkerHandler().post(new SaveSiteListTask(this, jsonObject));
        } catch (Exception e) {
            Logger.error("CopyReadSourceHintManager", "setSourceSiteMap()", e);
        }
    }
}
