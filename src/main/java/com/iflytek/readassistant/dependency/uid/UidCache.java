/*
 * An in-memory copy of the uid backed by the FLYSETTING settings store: it is loaded once at
 * construction and written through on every accepted update.
 */
package com.iflytek.readassistant.dependency.uid;

import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;

/**
 * uid cache
 */
final class UidCache {

    private String uid;

    public UidCache() {
        // 从本地获取 uid
        this.uid = SettingsStore.getStore("FLYSETTING").getString("UidCacheUtil.UID_KEY");
    }

    /**
     * 获取 uid
     *
     * @return
     */
    final synchronized String getUid() {
        // Callers get "" instead of null while no uid is known.
        if (uid == null) {
            uid = "";
        }
        return uid;
    }

    /**
     * 设置 uid
     *
     * @param uid
     */
    final synchronized void setUid(String uid) {
        // Empty values are ignored, so a failed lookup never wipes a stored uid.
        if (StringUtils.isEmpty(uid)) {
            return;
        }
        this.uid = uid;
        SettingsStore.getStore("FLYSETTING").setString("UidCacheUtil.UID_KEY", uid);
    }
}
