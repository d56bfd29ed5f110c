/*
 * Stores the copy-read preferences in a shared settings store: whether copied links and copied
 * plain text are read aloud, and a text limit. The two read flags migrate lazily. The first time
 * either key is missing, an older single on/off switch and read mode are translated into the two
 * new keys and then deleted. The text limit is kept to 0, 10, 50 or 100, both when written and
 * when read back.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 复制朗读设置项
 */

public final class CopyReadSettings {
    /**
     * A single store shared by every method; all keys in this class live in it.
     */
    private static Settings settings = SettingsStore.getSettings("FLYSETTING");

    /**
     * 是否朗读剪切板网址/链接
     */
    public static boolean isReadCopyLink() {
        // Every branch of migrateOldSettings writes both new keys, so once it has run, this check
        // no longer triggers it.
        if (!settings.contains("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK")) {
            migrateOldSettings();
        }
        return settings.getBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", true);
    }

    public static void setReadCopyLink(boolean read) {
        settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", read);
    }

    /**
     * 是否朗读剪切板普通文本
     */
    public static boolean isReadCopyText() {
        if (!settings.contains("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT")) {
            migrateOldSettings();
        }
        return settings.getBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", true);
    }

    public static void setReadCopyText(boolean read) {
        settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", read);
    }

    /**
     * 迁移旧版本复制朗读设置项
     */
    private static void migrateOldSettings() {
        // Without the old switch, both kinds of reading default to on and no old keys are removed.
        if (!settings.contains("com.iflytek.readassistant.voicereader.KEY_OPEN_COPY_READ")) {
            // 默认开启朗读链接和文本复制
            settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", true);
            settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", true);
        }
        else {
            // When the old switch was on, its mode sets the flags: read_text gives link off and
            // text on, read_url gives link on and text off, and read_all or any other value turns
            // both on.
            if (settings.isEnabled("com.iflytek.readassistant.voicereader.KEY_OPEN_COPY_READ")) {

                // KEY_COPY_READ_MODE等于以下值
                // read_url 只读URL
                // read_text 只读文本
                // read_all 读所有剪切板内容

                String readModel = SettingsStore.getSettings("FLYSETTING")
                        .getString("com.iflytek.readassistant.voicereader.KEY_COPY_READ_MODE", "read_all");

                if ("read_text".equals(readModel)) {
                    settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", false);
                    settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", true);
                } else if ("read_url".equals(readModel)) {
                    settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", true);
                    settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", false);
                } else {
                    settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", true);
                    settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", true);
                }
            } else {
                // With the old switch off, both new flags are off.
                settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_LINK", false);
                settings.setBoolean("com.iflytek.readassistant.voicereader.KEY_READ_COPY_TEXT", false);
            }

            // After the old keys are removed, a later missing new key falls into the default
            // branch above instead of applying the old mapping again.
            settings.remove("com.iflytek.readassistant.voicereader.KEY_OPEN_COPY_READ");
            settings.remove("com.iflytek.readassistant.voicereader.KEY_COPY_READ_MODE");
        }
    }

    /**
     * 获取复制文本字数阈值
     */
    public static int getCopyTextLimit() {
        // Any stored value outside the four allowed ones, such as 30, is replaced by 10 and
        // written back, so later reads get a valid value.
        int limit = settings.getInt("com.iflytek.readassistant.voicereader.KEY_COPY_TEXT_LIMIT", 10);
        if (0 != limit && 10 != limit && 50 != limit && 100 != limit) {
            limit = 10;
            setCopyTextLimit(10);
        }
        return limit;
    }

    public static void setCopyTextLimit(int limit) {
        // Values other than 0, 10, 50 and 100 are silently ignored and the stored limit stays
        // unchanged.
        switch (limit) {
            case 0:
            case 10:
            case 50:
            case 100:
                settings.setInt("com.iflytek.readassistant.voicereader.KEY_COPY_TEXT_LIMIT", limit);
                break;
            default:
                break;
        }
    }
}
