/*
 * Hooks into Bugly's crash handling: when a crash starts being processed, the error message and
 * stack are also appended to a local log through LocalCrashRecorder, tagged with the helper's
 * channel.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.Map;

final class BuglyCrashCallback extends CrashReport.CrashHandleCallback {
	final BuglyHelper helper;
	final Context context;
	
	BuglyCrashCallback(BuglyHelper helper, Context context) {
		this.helper = helper;
		this.context = context;
	}
	
	@Override
	public synchronized Map<String, String> onCrashHandleStart(
			int crashType, String errorType, String errorMessage, String errorStack) {
		Map<String, String> map = super.onCrashHandleStart(
				crashType, errorType, errorMessage, errorStack);
		// Bugly always gets a non-null map back, even when the superclass supplies none.
		if (map == null) {
			map = new HashMap<String, String>();
		}
		LocalCrashRecorder.saveExceptionInfo(
				context, helper.channel, errorMessage, errorStack);
		return map;
	}
}
