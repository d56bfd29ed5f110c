/*
 * Keeps the current PlayMode in a lazily created singleton. It is read once from SettingsStore at
 * construction and defaults to ORDER when nothing is stored. switchToNextMode cycles through the
 * enum constants in declaration order, and setPlayMode assigns a mode directly. Both save the
 * mode's name under the same key and post PlayModeEvent on the broadcast bus.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.mode;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.settings.SettingsStore;

public class PlayModeManager {

    private static final String DEFAULT_SETTING_TAG = "FLYSETTING";
    private static final String KEY_BROADCAST_MODE = "com.iflytek.readassistant.voicereader.business.speech.document.broadcastmode.KEY_BROADCAST_MODE";

    private static volatile PlayModeManager instance = null;

    public static PlayModeManager getInstance() {
        // Double-checked locking on a volatile field. The local copy saves a second volatile read
        // once the instance exists.
        PlayModeManager localRef = instance;
        if (localRef != null) {
            return localRef;
        }
        synchronized (PlayModeManager.class) {
            if (instance == null) {
                instance = new PlayModeManager();
            }
            return instance;
        }
    }

    private PlayMode playMode;

    private PlayModeManager() {
        String value = SettingsStore.of(DEFAULT_SETTING_TAG).getString(KEY_BROADCAST_MODE, null);
        if(value == null){
            playMode = PlayMode.ORDER;
        }else{
            // A stored string that names no constant makes valueOf throw IllegalArgumentException,
            // so construction fails.
            playMode = PlayMode.valueOf(value);
        }
    }

    public final PlayMode getPlayMode() {
        return playMode;
    }

    public final String getPlayModeName() {
        return getPlayModeName(playMode);
    }

    public static String getPlayModeName(PlayMode playMode) {
        switch (playMode) {
            // default sits just above ORDER, so any unlisted constant falls through to the ORDER
            // label.
            default:
            case ORDER:
                return "顺序播放";
            case RANDOM:
                return "随机播放";
            case ORDER_RECYCLE:
                return "列表循环";
            case SINGE_RECYCLE:
                return "单篇循环";
        }
    }

    public final void switchToNextMode() {
        PlayMode[] values = PlayMode.values();
        int index = playMode.ordinal();
        // Wraps around to the first constant. With four constants, ordinal 3 becomes (3 + 1) % 4 =
        // 0.
        index = (index + 1) % values.length;
        playMode = values[index];
        SettingsStore.of(DEFAULT_SETTING_TAG).putString(KEY_BROADCAST_MODE, playMode.name());
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new PlayModeEvent());
    }

    public final void setPlayMode(PlayMode playMode){
        this.playMode = playMode;
        SettingsStore.of(DEFAULT_SETTING_TAG).putString(KEY_BROADCAST_MODE, playMode.name());
        EventBusManager.getBus(EventBusKeys.BROADCAST).post(new PlayModeEvent());
    }
}
