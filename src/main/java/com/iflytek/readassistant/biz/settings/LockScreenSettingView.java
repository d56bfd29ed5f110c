/*
 * Switch row for enabling the lock screen, whose checked state mirrors
 * LockScreenHelper.getLockScreenState(). The initial state is applied after the parent builds its
 * views, and toggleLockScreen writes the inverted state to the FLYSETTING store. It then re-reads
 * the helper for both the switch and the decision to call handleBroadcast.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.settings.SettingsStore;

public final class LockScreenSettingView extends CommonSwitchSettingView {

    public LockScreenSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconRes() {
        return R.drawable.ra_ic_lock_screen_setting;
    }

    @Override
    protected void initViews(Context context) {
        super.initViews(context);
        // Setting the checked state after super.initViews ensures the switch views exist before it
        // is applied.
        setChecked(LockScreenHelper.getLockScreenState());
    }

    @Override
    protected String getTitle() {
        return "使用锁屏";
    }

    @Override
    protected void initSwitch() {

    }

    @Override
    protected void toggleLockScreen() {
        // The new value is derived from the helper's current state, not from the switch, so the
        // two cannot drift apart through repeated taps.
        boolean newState = !LockScreenHelper.getLockScreenState();
        SettingsStore.getStore("FLYSETTING")
                .putBoolean("com.iflytek.readassistant.voicereader.KEY_LOCK_SCREEN_STATE", newState);
        // The switch is set from a fresh helper read rather than newState, so it shows whatever
        // the helper reports after the write.
        setChecked(LockScreenHelper.getLockScreenState());
        if (LockScreenHelper.getLockScreenState()) {
            // The cast requires the view's context to be an Activity; any other context throws
            // ClassCastException here.
            LockScreenHelper.handleBroadcast((Activity) getContext());
        }
    }

    @Override
    protected String getPermissionHint() {
        return "需确保应用被授予了锁屏显示权限";
    }

    @Override
    protected SettingItemType getType() {
        return SettingItemType.LOCK_SCREEN;
    }
}
