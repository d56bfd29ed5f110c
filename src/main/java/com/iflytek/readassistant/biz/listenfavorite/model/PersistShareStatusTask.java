/*
 * A Runnable that writes the current key set of RedDotManager's shareStatusMap to settings as a
 * JSON array string. RedDotManager.persistShareStatus posts it to a worker thread.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Set;

import org.json.JSONArray;

final class PersistShareStatusTask implements Runnable {
    
    final RedDotManager manager;
    
    PersistShareStatusTask(RedDotManager mgr){
        manager = mgr;
    }

    @Override
    public final void run() {
        Logger.d(RedDotManager.TAG, "persistent()");
        // Holds the map's lock while iterating so puts and clears from other threads cannot change
        // it mid-loop. The map is read when the task runs, so each queued task writes the latest
        // set.
        synchronized (manager.shareStatusMap) {
            JSONArray array = new JSONArray();
            Set<String> keys = manager.shareStatusMap.keySet();
            for(String s : keys){
                // Empty ids are skipped, matching what loadShareStatusMap accepts.
                if(!TextUtils.isEmpty(s)){
                    array.put(s);
                }
            }
            SettingsStore.getInstance(RedDotManager.SP_NAME_SETTING).put(RedDotManager.KEY_SHARE_STATUS_CHANGED_ARTICLES, array.toString());
        }
    }
}
