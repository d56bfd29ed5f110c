/*
 * Reads and sets one-time guide flags in the FLYSETTING SettingsStore, each under its own full
 * key. The mark methods only ever write true, and none of the code here resets them.
 * isClickReadGuideShown reads a key that no method here writes.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.ys.core.settings.SettingsStore;

/**
 * 播报相关引导的显示标记
 */
public final class BroadcastSettings {
    public static void markOfflineSpeakerUpgradeGuideShown() {
        SettingsStore.get("FLYSETTING")
                .putBoolean("com.iflytek.readassistant.voicereader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN",
                        true);
    }

    public static void markPageOfflineSpeakerUpgradeGuideShown() {
        SettingsStore.get("FLYSETTING")
                .putBoolean("com.iflytek.readassistant.voicereader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN",
                        true);
    }

    /**
     * No default is passed, so the store's own default applies until another part of the app
     * writes this key.
     */
    public static boolean isClickReadGuideShown() {
        return SettingsStore.get("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.voicereader.KEY_CLICK_READ_GUIDE_SHOWN");
    }

    private static final BroadcastSettings INSTANCE = new BroadcastSettings();

    public static BroadcastSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Settings are written through SettingsStore at once, so there is nothing left to flush.
     */
    public final void persist() {
    }

    /**
     * 播报页的离线发音人引导已显示
     */
    public static void setOfflineSpeakerGuideShown() {
        // This sets the page flag, not the broadcast-bar flag written by
        // markOfflineSpeakerUpgradeGuideShown.
        markPageOfflineSpeakerUpgradeGuideShown();
    }
}
