package com.iflytek.readassistant.biz.home.main.helper.guide;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * Whether the first-run user guide is due: it shows once, on the first start of Home. prepare
 * reads and marks the flag; shouldShow answers for this start.
 */
public final class GuideCheckHelper {
    private static final String KEY_USER_GUIDE_SHOWN = "com.iflytek.readassistant.voicereader.KEY_USER_GUIDE_SHOWN";

    private static volatile boolean needShow;

    private GuideCheckHelper() {
    }

    public static void prepare() {
        SettingsStore settings = SettingsStore.getSettings("FLYSETTING");
        needShow = !settings.getBoolean(KEY_USER_GUIDE_SHOWN, false);
        if (needShow) {
            settings.putBoolean(KEY_USER_GUIDE_SHOWN, true);
        }
    }

    public static boolean shouldShow() {
        return needShow;
    }
}
