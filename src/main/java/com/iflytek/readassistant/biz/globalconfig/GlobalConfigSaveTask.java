/*
 * Stores received config entries in settings on a worker thread, then announces the update with a
 * GlobalConfigRoute event on the main-thread bus.
 */
package com.iflytek.readassistant.biz.globalconfig;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.eventbus.EventBusKey;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.settings.SettingStore;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Iterator;
import java.util.List;

final class GlobalConfigSaveTask implements Runnable {
    final GlobalConfigListenerImpl listenerImpl;
    final List globalConfigInfoList;

    GlobalConfigSaveTask(GlobalConfigListenerImpl globalConfigListenerImpl, List list) {
        listenerImpl = globalConfigListenerImpl;
        globalConfigInfoList = list;
    }

    @Override
    public final void run() {
        Iterator iterator = globalConfigInfoList.iterator();

        while (iterator.hasNext()) {
            GlobalConfigInfo info = (GlobalConfigInfo) iterator.next();
            // Null entries and entries with an empty param are skipped, but a null value is still
            // passed to setString.
            if (info == null) {
                continue;
            }
            String param = info.getParam();
            String value = info.getValue();

            Logger.debug("GlobalConfigHelper", "onSuccess()| param = " + param + " value= " + value);
            if (TextUtils.isEmpty(param)) {
                continue;
            }
            // Example: param " volume " is stored under "volume.GLOBAL_CONFIG", the same key that
            // getConfigValue builds from "volume".
            param = param.trim() + ".GLOBAL_CONFIG";
            SettingStore.get("FLYSETTING").setString(param, value);
        }

        // The event is posted even when every entry was skipped.
        EventBusManager.getEventBus(EventBusKey.KEY_EVENT_BUS_MAIN_THREAD).post(new GlobalConfigRoute());
    }
}
