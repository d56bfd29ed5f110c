/*
 * Keeps the list of current activity entries and the record of which entries have been shown.
 * Calling requestCurrentActivity starts a chain: SyncStarter, then CurrentActivityRequestHelper,
 * then CurrentActivityCallback, which calls saveActivityInfos. saveActivityInfos replaces the
 * cached list and stores it as JSON under KEY_CURRENT_ACTIVITY_INFO. When the cache is empty,
 * getActivityInfos reloads it from the store, and falls back to one default entry. Shown state is
 * a list of "activityId_status" keys stored under KEY_CURRENT_ACTIVITY_STATUS_LIST and read
 * lazily. The requesting flag prevents overlapping requests.
 */
package com.iflytek.readassistant.biz.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.iflytek.readassistant.biz.data.model.ActivityInfo;
import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;

public class CurrentActivityManager {
    private static volatile CurrentActivityManager INSTANCE;

    /**
     * Never null. It is changed only under the object's lock, and getActivityInfos hands callers a
     * copy.
     */
    private List<ActivityInfo> activityInfos = new ArrayList<>();
    private List<String> activityStatuses;
    /**
     * volatile because CurrentActivityCallback writes it from the response path, while
     * requestCurrentActivity reads it without a lock.
     */
    volatile boolean requesting = false;
    /**
     * One callback instance is reused for every request.
     */
    private Callback<List<ActivityInfo>> responseCallback = new CurrentActivityCallback(this);

    public static CurrentActivityManager getInstance() {
        if (INSTANCE == null) {
            synchronized (CurrentActivityManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CurrentActivityManager();
                }
            }
        }
        return INSTANCE;
    }

    private CurrentActivityManager() {

    }

    public final synchronized List<ActivityInfo> getActivityInfos() {
        // After a load the list holds at least the default entry, so the store is read only while
        // the cache is still empty.
        if (CollectionUtils.isEmpty(activityInfos)) {
            loadActivityInfos();
        }
        // Returns a copy, so callers cannot change the cached list.
        return new ArrayList<ActivityInfo>(activityInfos);
    }

    synchronized void saveActivityInfos(List<ActivityInfo> activityInfos) {
        // A null or empty result keeps both the cached list and the stored JSON as they were.
        if (!CollectionUtils.isEmpty(activityInfos)) {
            this.activityInfos.clear();
            this.activityInfos.addAll(activityInfos);
            SettingsStore
                    .getInstance("FLYSETTING")
                    .setString("KEY_CURRENT_ACTIVITY_INFO",
                            JsonUtils.toJson(activityInfos));
        }
    }

    public final void requestCurrentActivity() {
        // Returns early while a request is in flight. The flag is cleared only by
        // CurrentActivityCallback's onResult or onError.
        if (requesting) {
            Logger.debug("CurrentActivityManager", "sendGetCurrentActivityRequest()| requesting, return");
            return;
        }
        requesting = true;
        CurrentActivityRequest request = new CurrentActivityRequest();
        Callback<List<ActivityInfo>> callback = this.responseCallback;
        Logger.debug("GetCurrentActivityRequestHelper", "sendRequest()");
        SyncStarter.start(new CurrentActivityRequestHelper(request, callback));
    }

    private synchronized void loadActivityInfos() {
        String settings = SettingsStore.getInstance("FLYSETTING").getString(
                "KEY_CURRENT_ACTIVITY_INFO");
        Logger.debug("CurrentActivityManager", "loadActivityInfoList() | settings = " + settings);
        // If the stored JSON is missing, unparseable or empty, the code below uses the default
        // entry.
        List<ActivityInfo> activityInfoList = JsonUtils.parseList(settings, ActivityInfo.class);
        if (CollectionUtils.isEmpty(activityInfoList)) {
            activityInfoList = new ArrayList<>();
            ActivityInfo activityInfo = new ActivityInfo();
            // The default entry has only url set, so its activityId and status keep their field
            // defaults.
            activityInfo.url = "http://static.example/h5/gain_rewards.html?activityid=";
            activityInfoList.add(activityInfo);
        }

        this.activityInfos.clear();
        this.activityInfos.addAll(activityInfoList);
    }

    public final synchronized boolean shouldShowActivity(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return false;
        }
        List<String> activityStatuses = getActivityStatuses();
        // When no shown-keys are recorded, every non-null entry is shown.
        if (CollectionUtils.isEmpty(activityStatuses)) {
            return true;
        }
        // The key joins the id and status with "_". For example, activityId a1 with status 2 gives
        // "a1_2", so the same activity is shown again once its status changes.
        String statusId = buildStatusKey(activityInfo);
        if (StringUtils.isEmpty(statusId) || activityStatuses.contains(statusId)) {
            return false;
        }
        return true;
    }

    public final synchronized void markActivityShown(ActivityInfo activityInfo) {
        if (activityInfo == null) {
            return;
        }
        List<String> activityStatuses = getActivityStatuses();
        // A fresh list is created when nothing is stored yet.
        if (CollectionUtils.isEmpty(activityStatuses)) {
            activityStatuses = new ArrayList<String>();
        }
        String statusId = buildStatusKey(activityInfo);
        // The key is added only once, so repeated calls store no duplicates. The list is still
        // written back on every call.
        if (!activityStatuses.contains(statusId)) {
            activityStatuses.add(statusId);
        }
        saveActivityStatuses(activityStatuses);
    }

    private synchronized List<String> getActivityStatuses() {
        // An empty cached list also triggers a reload, so the store is read again on each call
        // until it holds keys.
        if (CollectionUtils.isEmpty(activityStatuses)) {
            loadActivityStatuses();
        }
        return activityStatuses;
    }

    private synchronized void saveActivityStatuses(List<String> activityStatusList) {
        // The cache is set before the write, so later checks in this process see the new keys even
        // if the store write throws.
        this.activityStatuses = activityStatusList;
        try {
            JSONArray jsonArray = new JSONArray();
            for (String listType : activityStatusList) {
                if (listType != null) {
                    jsonArray.put(listType);
                } else {
                    jsonArray.put(null);
                }
            }
            SettingsStore.getInstance("FLYSETTING").setString(
                    "KEY_CURRENT_ACTIVITY_STATUS_LIST", jsonArray.toString());
        } catch (Exception e) {
            Logger.error("CurrentActivityManager", "setActivityStatusList()", e);
        }
    }

    private static String buildStatusKey(ActivityInfo activityInfo) {
        return activityInfo == null ? null
                : activityInfo.activityId + "_" + activityInfo.status;
    }

    private synchronized void loadActivityStatuses() {
        String data = SettingsStore.getInstance("FLYSETTING").getString(
                "KEY_CURRENT_ACTIVITY_STATUS_LIST");
        Logger.debug("CurrentActivityManager", "loadActivityStatusList() | data = " + data);

        if (TextUtils.isEmpty(data)) {
            // An empty stored string sets the cache to null, and callers treat null as "nothing
            // shown yet".
            activityStatuses = null;
        } else {
            try {
                JSONArray jsonArray = new JSONArray(data);
                List<String> activityStatusList = new ArrayList<String>();
                for (int i = 0, len = jsonArray.length(); i < len; i++) {
                    activityStatusList.add(jsonArray.get(i).toString());
                }
                activityStatuses = activityStatusList;
            } catch (Exception e) {
                // On a parse error the cache keeps its previous value, which was null or empty
                // because loading runs only then.
                Logger.error("CurrentActivityManager", "loadActivityStatusList()", e);
            }
        }
    }
}
