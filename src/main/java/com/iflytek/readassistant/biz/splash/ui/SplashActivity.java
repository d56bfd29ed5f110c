/*
 * Shows the launch screen. onCreate turns on display-cutout support when the device has a cutout,
 * sets the layout and asks for the ads permission set. SplashPermissionCallback receives the
 * result, builds the SplashController, adds its view to splashRoot and makes this activity its
 * finish listener. When onSplashFinished fires, the activity clears the SplashAdManager showing
 * flag, opens Home with no transition animation and finishes itself.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.controller.SplashController;
import com.iflytek.readassistant.biz.splash.controller.SplashFinishListener;
import com.iflytek.readassistant.biz.splash.view.SplashAdManager;
import com.iflytek.readassistant.dependency.base.settings.ActivityBaseConfig;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.permission.CommonPermissionHelper;
import com.iflytek.readassistant.dependency.permission.RequiredPermissions;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.core.cutout.AdaptationManager;

/**
 * 闪屏页面
 * 申请权限
 * 展示闪屏
 */
public class SplashActivity extends BaseActivity implements SplashFinishListener {
	/**
	 * Assigned by SplashPermissionCallback, not in this class; it stays null until the permission
	 * request has returned.
	 */
	SplashController splashView;

	/**
	 * Set in onCreate before the permission request is made, so the callback can add the splash
	 * view into it.
	 */
	FrameLayout splashRoot;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Runs before super.onCreate and setContentView, so the cutout setting is in place before
		// any content is attached.
		if (AdaptationManager.getInstance().hasCutout(this)) {
			AdaptationManager.getInstance().supportCutout(this);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_splash);
		splashRoot = findViewById(R.id.splash_root);
		CommonPermissionHelper.requestPermissions(this, RequiredPermissions.ADS_PERMISSIONS, new SplashPermissionCallback(this));
	}

	@Override
	protected final ActivityBaseConfig buildSystemBarConfig() {
		return null;
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	public final boolean isSkinEnabled() {
		return false;
	}

	@Override
	public final void onSplashFinished() {
		SplashAdManager.getInstance().setSplashShowing(false);
		// The isFinishing check keeps Home from being started a second time if the finish callback
		// arrives after the activity has already begun finishing.
		if (!isFinishing()) {
			startActivity(new Intent(this, Home.class));
			// Passing zero for both animation resources removes the transition, so Home replaces
			// the splash with no visible animation.
			overridePendingTransition(0, 0);
			finish();
		}
	}
}
