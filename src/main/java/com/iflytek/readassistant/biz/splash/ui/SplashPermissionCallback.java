/*
 * Receives the result of the ads permission request made by SplashActivity and starts the splash
 * the same way whether the permission is granted or denied. It marks the splash as showing in
 * SplashAdManager and creates a SplashController bound to the activity. It then registers the
 * activity as the finish listener, adds the controller's view full-size to the activity's
 * splashRoot and calls onCreateSplash. It writes the activity's package-private splashView field
 * directly, so it has to stay in the same package.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.splash.controller.SplashController;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;
import com.iflytek.readassistant.dependency.permission.CommonPermissionCallback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 权限申请回调
 */
final class SplashPermissionCallback implements CommonPermissionCallback {
    private final SplashActivity activity;

    SplashPermissionCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        Logger.d("SplashActivity", "requestAdsPermissions | onGranted()");
        // 广告权限申请完毕
        SplashAdManager.getInstance().setSplashShowing(true);
        Logger.d("SplashActivity", "showSplashView()");
        activity.splashView = new SplashController(activity);
        // The listener is set before onCreateSplash runs, so a splash that finishes right away
        // still reaches SplashActivity.onSplashFinished.
        activity.splashView.setListener(activity);
        View mRealSplashView = activity.splashView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both dimensions makes the splash view fill the root container.
        activity.splashRoot.addView(mRealSplashView, lp);
        activity.splashView.onCreateSplash();
    }

    @Override
    public final void onDenied() {
        Logger.d("SplashActivity", "requestAdsPermissions | onDenied()");
        // 广告权限申请完毕
        SplashAdManager.getInstance().setSplashShowing(true);
        Logger.d("SplashActivity", "showSplashView()");
        activity.splashView = new SplashController(activity);
        activity.splashView.setListener(activity);
        View mRealSplashView = activity.splashView.getView();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        activity.splashRoot.addView(mRealSplashView, lp);
        activity.splashView.onCreateSplash();
    }
}
