/*
 * Runs the global configuration check when the delay that HomeGlobalConfigHelper posts on a
 * SplashStatus ends.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

final class ShieldDismissTask implements Runnable {
	final HomeGlobalConfigHelper outer;

	ShieldDismissTask(HomeGlobalConfigHelper homeGlobalConfigHelperVal) {
		outer = homeGlobalConfigHelperVal;
	}

	@Override
	public final void run() {
		GlobalConfigHelper.getInstance().checkGlobalConfig();
	}
}
