/*
 * Runs the Bugly setup off the caller's thread. If the helper is already initialized, it only
 * reapplies a non-empty stored user ID; otherwise it calls initBugly and stores the result. Any
 * exception is logged and swallowed.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;
import com.tencent.bugly.crashreport.CrashReport;

final class BuglyInitTask implements Runnable {
	final BuglyHelper helper;
	final Context context;
	
	BuglyInitTask(BuglyHelper helper, Context context) {
		this.helper = helper;
		this.context = context;
	}
	
	@Override
	public void run() {
		try {
			if (helper.initialized) {
				if (!TextUtils.isEmpty(helper.userId)) {
					CrashReport.setUserId(helper.userId);
				}
			} else {
				helper.initialized = helper.initBugly(context);
			}
		} catch (Exception e) {
			Logger.warn("BuglyHelper", "", e);
		}
	}
}
