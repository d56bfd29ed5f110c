/*
 * Reports a skin library result back to NightModeManager. Both callbacks clear the owner's
 * skinChanging flag, post a listener notification to the main handler and post a SkinChangeEvent
 * on the SKIN event bus. onSkinChangedTo also saves the skin path as the identifier and uses
 * request id "000000". onSkinChanged sends the failed notification with request id "999999".
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.skin.manager.SkinListener;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 皮肤切换成功或失败的回调
 */
final class NightModeSkinCallback implements SkinListener {

    /**
     * The runnables read this field to reach the manager's listeners.
     */
    final NightModeManager owner;

    public NightModeSkinCallback(final NightModeManager owner){
        this.owner = owner;
    }

    @Override
    public final void onSkinChangedTo(final String skinFilePath) {
        // Cleared before listeners are notified, so any of them that checks isSkinChanging sees
        // false.
        owner.skinChanging = false;
        // 皮肤切换成功，保存皮肤标识
        SettingsStore.getInstance("FLYSETTING")
                .putString("com.iflytek.readassistant.voicereader.CUSTOM_SKIN_IDENTIFIER", skinFilePath);
        // 在UI线程中通知所有listener
        TaskHandlers.getMainHandler().post(new NotifySkinAppliedRunnable(this));
        // EventBus通知改变
        String requestId = "000000";
        SkinChangeEvent event = new SkinChangeEvent(requestId);
        EventBusManager.getBus(EventBusKeys.SKIN).post(event);
    }

    @Override
    public final void onSkinChanged() {
        owner.skinChanging = false;
        // 在UI线程中通知所有listener
        TaskHandlers.getMainHandler().post(new NotifySkinFailedRunnable(this));
        // EventBus通知失败
        String requestId = "999999";
        SkinChangeEvent event = new SkinChangeEvent(requestId);
        EventBusManager.getBus(EventBusKeys.SKIN).post(event);
    }
}
