/*
 * Runs the version check after a SplashStatus event and shows the result as an upgrade dialog.
 * Registered on the MAIN bus, it reacts to that event by posting a VersionCheckRunnable to the
 * main handler with a 1.5 second delay. That runnable calls VersionCheckManager.checkVersion with
 * this helper as listener, and the answer comes back through onShowVersion. Its lifecycle
 * callbacks do nothing and onKeyUp never consumes a key.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.version.data.entity.VersionCheckType;
import com.iflytek.readassistant.biz.version.data.entity.VersionInfo;
import com.iflytek.readassistant.biz.version.check.VersionCheckListener;
import com.iflytek.readassistant.biz.version.ui.VersionDialog;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 版本检测模块
 *
 */
public final class HomeVersionHelper extends BaseHomeBiz implements VersionCheckListener {

    public HomeVersionHelper(ContextHolder contextHolder) {
        super(contextHolder);
    }

    @Override
    protected void onRelease() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent newIntent) {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    protected void registerEvents() {
        // Subscribes to the MAIN channel, since a SplashStatus event there is what starts the
        // version check.
        EventBusManager.registerIfNotRegistered(this, EventBusKeys.MAIN);
    }

    @Override
    protected void unregisterEvents() {
        // Must use the same MAIN key as registerEvents.
        EventBusManager.unregisterIfRegistered(this,EventBusKeys.MAIN);
    }

    @Override
    public void onShowVersion(VersionCheckType vcType, VersionInfo versionInfo) {
        // Only the log depends on versionInfo being non-null.
        if (versionInfo != null) {
            Logger.debug("HomeVersionHelper", "onShow versioncheck = " + vcType + " versioninfo = " + versionInfo);
        }

        Context ctx = getActivityContext();
        // The dialog needs an Activity context; with any other context, or none, nothing is shown.
        if (ctx instanceof Activity) {
            // 提示升级对话框
            new VersionDialog(ctx,versionInfo).show();
        }
    }

    public void onEventMainThread(Object event) {
        Logger.debug("HomeVersionHelper", "onEventMainThread event = " + event);
        // Any SplashStatus schedules a check, so every such event posted on MAIN starts one more
        // delayed check.
        if (event != null && event instanceof SplashStatus) {
            try {
                // 版本升级
                TaskHandlers.getMainHandler().postDelayed(new VersionCheckRunnable(this), 1500L);
            } catch (Exception e) {
                // Failures while posting are logged and swallowed, so the event handler does not
                // throw.
                Logger.error("HomeVersionHelper", "executeAfterShieldDismiss error happened", e);
            }
        }
    }
}
