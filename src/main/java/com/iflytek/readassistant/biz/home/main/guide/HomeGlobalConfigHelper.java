/*
 * Schedules the global configuration check once the splash phase reports in. The helper joins the
 * MAIN event bus while registered. Each SplashStatus it receives, shown or not, posts a
 * ShieldDismissTask, which runs GlobalConfigHelper.checkGlobalConfig after 1500 ms on the main
 * handler. The other lifecycle hooks do nothing.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.splash.view.SplashStatus;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.thread.MainHandler;
import com.iflytek.ys.core.util.log.Logger;

public final class HomeGlobalConfigHelper extends BaseHomeBiz {

	public HomeGlobalConfigHelper(ContextHolder holder) {
		super(holder);
	}

	@Override
	protected void registerEvents() {
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.MAIN);
	}

	@Override
	protected void unregisterEvents() {
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.MAIN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// do nothing on create
	}

	@Override
	public void onResume() {
		// do nothing for resume
	}

	@Override
	public void onNewIntent(Intent intent) {
		// do nothing for new intent
	}

	@Override
	public void onPause() {
		// do nothing for pause
	}

	@Override
	public void onStop() {
		// do nothing for stop
	}

	@Override
	protected void onRelease() {
		// do nothing for release
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// do nothing
		return false;
	}

	public final void onEventMainThread(Object event) {
		Logger.info("HomeGlobalConfigHelper", "onEventMainThread event = " + event);
		// Every SplashStatus schedules its own check, so two statuses lead to two checks;
		// HomeUserGuideHelper.onClose is one sender.
		if (event != null && event instanceof SplashStatus) {

			// An exception from posting is logged here, so it does not propagate out of the event
			// handler.
			try {
				MainHandler.getInstance().postDelayed(new ShieldDismissTask(this), 1500);
			} catch (Exception e) {
				Logger.error("HomeGlobalConfigHelper", "executeAfterShieldDismiss error happened", e);
			}
		}
	}

}
