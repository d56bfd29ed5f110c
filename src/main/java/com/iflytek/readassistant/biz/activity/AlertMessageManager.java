/*
 * Records whether the alert popup has been shown. The record is a list of type strings, stored as
 * a JSON array under KEY_ALERT_MESSAGE_TYPE_LIST in the FLYSETTING store. The singleton reads the
 * list lazily into alertTypes and then keeps it cached. markAlertShown appends "1" and writes the
 * whole list back, and shouldShowAlert checks whether "1" is present.
 */
package com.iflytek.readassistant.biz.activity;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

public class AlertMessageManager {

    /**
     * volatile is needed for the double-checked locking in getInstance, so that no thread sees a
     * partly built instance.
     */
    private static volatile AlertMessageManager INSTANCE;
    private List<String> alertTypes;

    public static AlertMessageManager getInstance() {
        if (INSTANCE == null) {
            synchronized (AlertMessageManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AlertMessageManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 是否应该显示 alert 弹窗
     */
    public final boolean shouldShowAlert() {
        List<String> alertTypes = loadAlertTypes();
        // Returns true when nothing is stored, when the stored array is empty, or when no entry
        // equals "1".
        return CollectionUtils.isEmpty(alertTypes) || !alertTypes.contains("1");
    }

    /**
     * 标记已显示
     */
    public final void markAlertShown() {
        List<String> alertTypes = loadAlertTypes();
        if (alertTypes == null) {
            alertTypes = new ArrayList<String>();
        }
        // "1" is appended even if it is already in the list, so each call adds another entry to
        // the stored array.
        alertTypes.add("1");
        saveAlertTypes(alertTypes);
    }

    private AlertMessageManager() {

    }

    private void saveAlertTypes(List<String> alertMessageTypeList) {
        // The cache is set before the write, so later reads in this process see the new list even
        // if the store write throws.
        this.alertTypes = alertMessageTypeList;
        try {
            JSONArray jsonArray = new JSONArray();
            for (String listType : alertMessageTypeList) {
                if (listType != null) {
                    jsonArray.put(listType);
                } else {
                    jsonArray.put(null);
                }
            }
            SettingsStore.getInstance("FLYSETTING").setString(
                    "KEY_ALERT_MESSAGE_TYPE_LIST", jsonArray.toString());
        } catch (Exception e) {
            Logger.error("AlertMessageManager", "setAlertMessageTypeList()", e);
        }
    }

    private List<String> loadAlertTypes() {
        // The store is read only while the cache is null. After a successful parse, the cache is
        // returned and the store is not read again.
        if (alertTypes == null) {
            String data = SettingsStore.getInstance("FLYSETTING").getString("KEY_ALERT_MESSAGE_TYPE_LIST");
            Logger.debug("AlertMessageManager", "loadAlertMessageTypeList() | data = " + data);

            if (TextUtils.isEmpty(data)) {
                // An empty stored string leaves the cache null, so the next call reads the store
                // again.
                alertTypes = null;
            } else {
                try {
                    JSONArray jsonArray = new JSONArray(data);
                    List<String> alertTypeList = new ArrayList<String>();
                    for (int i = 0, len = jsonArray.length(); i < len; i++) {
                        alertTypeList.add(jsonArray.get(i).toString());
                    }
                    alertTypes = alertTypeList;
                } catch (Exception e) {
                    // On a parse error the cache stays null, and null is returned to the caller.
                    Logger.error("AlertMessageManager", "getAlertMessageTypeList()", e);
                }
            }
        }
        return alertTypes;
    }
}
