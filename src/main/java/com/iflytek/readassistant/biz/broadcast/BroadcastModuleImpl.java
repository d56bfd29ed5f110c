/*
 * Shows a lock-screen activity when the screen turns off during playback, and runs a one-time
 * migration of the lock-screen switch at startup. init creates the model and registers for system
 * events, so it must run before updateEngineConfig, which uses that model. Screen-off events
 * arrive in onEventMainThread, and handleScreenOff reads playback state, audio focus and the
 * switch. It launches LockScreenActivity only when all three are true; otherwise it re-enables the
 * system keyguard.
 */
package com.iflytek.readassistant.biz.broadcast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastModel;
import com.iflytek.readassistant.biz.broadcast.model.BroadcastModelImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.framework.activity.ActivityStack;
import com.iflytek.readassistant.dependency.system.broadcast.SystemBroadcastEvent;
import com.iflytek.readassistant.route.engine.EngineController;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.SystemUtils;

public class BroadcastModuleImpl implements EngineController {
    private static final String TAG = "BroadcastModuleImpl";

    private BroadcastModel mModel;

    /**
     * 初始化
     */
    @Override
    public void init() {
        // mModel is only assigned here, so updateEngineConfig depends on init having run first.
        mModel = new BroadcastModelImpl();
        // 注册eventbus
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.SYSTEM);

        // 根据老锁屏状态量更新新锁屏状态量
        if (!SettingsStore.getStore("FLYSETTING").getBoolean("com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE", false)) {
            // 设置开关已修改为默认值
            SettingsStore.getStore("FLYSETTING").setBoolean("com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_DEFAULT_VALUE_UPGRADE", true);

            // 已有播放记录且锁屏未开启时，开启锁屏
            if (SettingsStore.getStore("FLYSETTING").getInt("com.iflytek.readassistant.voicereader.KEY_BROADCAST_COUNT_FOR_LOCK_SCREEN", 0) > 0
                    && SystemUtils.canShowOnLockScreen()
                    && !SettingsStore.getStore("FLYSETTING").getBoolean("com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_STATE")) {
                // Runs only on the first init after the upgrade flag is set, and only if playback
                // has happened before, the device can show over the lock screen, and the switch is
                // currently off.
                SettingsStore.getStore("FLYSETTING").setBoolean("com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_STATE", true);
            }
        }


    }

    /**
     * 更新引擎配置
     */
    @Override
    public void updateEngineConfig() {
        // 更新引擎（播放）配置
        mModel.updateEngineConfig();
    }

    /**
     * Event bus callback on the main thread; only a SystemBroadcastEvent whose action is
     * ACTION_SCREEN_OFF is handled, and every other event is ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof SystemBroadcastEvent) {
            if (Intent.ACTION_SCREEN_OFF
                    .equals(((SystemBroadcastEvent) event).getAction())) {
                handleScreenOff();
            }
        }
    }

    /**
     * 处理屏幕关闭事件
     */
    private void handleScreenOff() {
        // Started but paused counts as not playing, so the keyguard is re-enabled instead of
        // showing the lock screen.
        boolean isBroadcasting = !DocumentManager.getInstance()
                .isPaused()
                && DocumentManager.getInstance()
                .isStarted();
        boolean hasFocus = DocumentManager.getInstance()
                .hasAudioFocus();
        boolean isLockScreenEnable = LockScreenHelper.getLockScreenState();

        Logger.d(TAG, "handleScreenOff() isBroadcasting = " + isBroadcasting + ", hasFocus = "
                + hasFocus + ", isLockScreenEnable = " + isLockScreenEnable);

        // 判断当前是否有播放音频、是否开启锁屏开关
        if (isBroadcasting && hasFocus) {
            // Of the eight combinations of the three flags, only playing, focused and enabled
            // launches the lock screen; the other seven re-enable the keyguard.
            if (isLockScreenEnable) {
                launchLockScreen(ReadAssistantApp.getAppContext());
            } else {
                LockScreenHelper.getKeyguardLock()
                        .reenableKeyguard();
            }
        } else {
            LockScreenHelper.getKeyguardLock()
                    .reenableKeyguard();
        }

    }

    /**
     * 启动锁屏
     */
    private void launchLockScreen(Context context) {
        Logger.d(TAG, "launchLockScreen()");
        Intent intent = new Intent(context, LockScreenActivity.class);
        // NEW_TASK is needed because the application context, not an activity, starts it;
        // NO_ANIMATION suppresses the default transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        AndroidUtil.startIntent(context, intent);

        // Skipped when the stack is empty or its top activity is null.
        if (ActivityStack.getInstance()
                .hasActivity()) {
            Activity activity = ActivityStack.getInstance()
                    .getTopActivity();
            if (activity != null) {
                // 去掉lockscreen activity的进出动画
                activity.overridePendingTransition(0, 0);
            }
        }
    }
}
