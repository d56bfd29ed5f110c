/*
 * Builds paths under the off_res/purextts folder of the storage directory. A voice resource path
 * is that folder plus the entry name and a .jet suffix.
 */
package com.iflytek.readassistant.biz.offline.resinstall;

import com.iflytek.ys.core.util.system.NetworkUtils;

public final class ResPathUtils {
    public static String getPurextDir() {
        String storagePath = NetworkUtils.getStorageDir();
        if (!storagePath.endsWith("/")) {
            storagePath += "/";
        }
        return storagePath + "off_res/purextts/";
    }

    public static String getVoiceResPath(String entryName) {
        return getPurextDir() + entryName + ".jet";
    }
}
