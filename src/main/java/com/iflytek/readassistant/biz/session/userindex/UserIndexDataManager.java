/*
 * Keeps the signed-in user's index data in memory and as JSON in the settings store, and reloads
 * it from the store on first read. A request runs only for non-anonymous users and only one at a
 * time, guarded by the requesting flag that UserIndexDataCallback clears. Account state events
 * drive the manager: action 0 triggers a request, and any other action clears both copies. Each
 * save of non-null data and each clear posts a UserIndexChangedEvent on the account bus.
 */
package com.iflytek.readassistant.biz.session.userindex;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.sync.SyncStarter;
import com.iflytek.readassistant.biz.session.account.UserSessionProvider;
import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UserIndexDataManager {
    private static volatile UserIndexDataManager instance;

    private UserIndexData userIndexData;

    private Callback<UserIndexData> callback;

    /**
     * Set when a request starts and cleared by the callback on result or error. It is volatile so
     * that the callback's write is visible to later callers on other threads.
     */
    volatile boolean requesting = false;

    /**
     * Registers on the account bus at construction, so UserStateChangeEvent handling starts on the
     * first getInstance call.
     */
    private UserIndexDataManager() {
        callback = new UserIndexDataCallback(this);

        EventBusManager.registerIfNotRegistered(this, EventBusKeys.ACCOUNT);
    }

    /**
     * Double-checked locking; the volatile instance field ensures a thread never sees a partly
     * built manager.
     */
    public static UserIndexDataManager getInstance() {
        if (null == instance) {
            synchronized (UserIndexDataManager.class) {
                if (null == instance) {
                    instance = new UserIndexDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the in-memory copy and loads from storage only when that copy is null. When nothing
     * valid is stored, it returns null and tries loading again on the next call.
     */
    public final synchronized UserIndexData getUserIndexData() {
        if (userIndexData == null) {
            loadUserIndexData();
        }
        return userIndexData;
    }

    /**
     * Null input does nothing and posts no event. If serialising fails, the in-memory copy is
     * dropped while the stored string is kept, so the next getUserIndexData reloads that older
     * value. The change event is posted in both cases.
     */
    final synchronized void saveUserIndexData(UserIndexData userIndexData) {
        if (userIndexData != null) {
            this.userIndexData = userIndexData;
            try {
                String jsonUserIndexData = userIndexData.toJsonString();
                SettingsStore.getStore("FLYSETTING")
                        .putString("KEY_USER_INDEX_DATA", jsonUserIndexData);

            } catch (JSONException e) {
                Logger.error("UserIndexDataManager", "saveUserInfoCache()", e);
                this.userIndexData = null;
            }
            postUserIndexChanged();
        }
    }

    /**
     * Example: a call made while an earlier request is outstanding only logs and returns, without
     * starting a second request.
     */
    public final void requestUserIndexData() {
        if (UserSessionProvider.getInstance().isAnonymous()) {
            Logger.debug("UserIndexDataManager", "sendUserIndexDataRequest() | user is anonymous, return");
            return;
        }
        if (requesting) {
            Logger.debug("UserIndexDataManager",
                    "sendUserIndexDataRequest()| requesting, return");
            return;
        }

        requesting = true;

        RequestToken requestToken = new RequestToken();
        Callback<UserIndexData> callback = this.callback;
        Logger.debug("GetUserIndexDataRequestHelper", "sendRequest()");
        SyncStarter.start(new GetUserIndexDataRequest(requestToken, callback));

    }

    /**
     * Removes both the in-memory and the stored copy, then notifies listeners.
     */
    private synchronized void clearUserIndexData() {
        userIndexData = null;
        SettingsStore.getStore("FLYSETTING")
                .remove("KEY_USER_INDEX_DATA");
        postUserIndexChanged();
    }

    /**
     * A missing or empty string leaves the data null. Because the result is assigned only after
     * parseJson succeeds, any parse error also leaves null rather than a partly filled object.
     */
    private synchronized void loadUserIndexData() {
        String jsonUserIndexData = SettingsStore.getStore("FLYSETTING")
                .getString("KEY_USER_INDEX_DATA");
        Logger.debug("UserIndexDataManager", "loadUserIndexData() | jsonUserIndexData = "
                + jsonUserIndexData);
        if (TextUtils.isEmpty(jsonUserIndexData)) {
            userIndexData = null;
            return;
        }

        try {
            UserIndexData loadedData = new UserIndexData();
            loadedData.parseJson(new JSONObject(jsonUserIndexData));

            userIndexData = loadedData;
        } catch (Exception e) {
            Logger.error("UserIndexDataManager", "loadUserIndexData()| error happened", e);
            userIndexData = null;
        }
    }

    public void onEventMainThread(UserStateChangeEvent event) {
        if (event != null) {
            // Only non-null events are handled: action 0 requests fresh data, and every other
            // action clears it.
            if (event.getAction() == 0) {
                requestUserIndexData();
            } else {
                clearUserIndexData();
            }
        }
    }

    private static void postUserIndexChanged() {
        UserIndexChangedEvent event = new UserIndexChangedEvent();
        EventBusManager.getBus(EventBusKeys.ACCOUNT).post(event);
    }

}
