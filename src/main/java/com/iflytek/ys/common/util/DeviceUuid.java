/*
 * Returns an identifier that persists across launches. It is read from a static cache, or else
 * from the FLYSETTING store, or else generated as a random UUID and saved.
 */
package com.iflytek.ys.common.util;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.StringUtils;

import java.util.UUID;

public final class DeviceUuid {
    private static String uuid = "";

    public static String getUuid() {
        if (StringUtils.isEmpty(uuid)) {
            uuid = SettingsStore.getInstance("FLYSETTING").getString("IflyEnviroment.UUID_KEY");
            if (StringUtils.isEmpty(uuid)) {
                try {
                    // If this throws, the error is logged and uuid keeps whatever value it
                    // reached; an empty value makes the next call try again.
                    uuid = UUID.randomUUID().toString();
                    SettingsStore.getInstance("FLYSETTING").putString("IflyEnviroment.UUID_KEY", uuid);
                } catch (Exception e) {
                    Logger.error("IflyEnviroment", "", e);
                }
            }
        }
        return uuid;
    }
}
