/*
 * Logs the elapsed time once the main thread's message queue goes idle after Home resumes.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.os.MessageQueue;

import com.iflytek.ys.common.util.ElapsedLogger;

final class ResumeIdleHandler implements MessageQueue.IdleHandler {
	final HomeCommonHelper outer;

	ResumeIdleHandler(HomeCommonHelper homeCommonHelper) {
		outer = homeCommonHelper;
	}

	@Override
	public final boolean queueIdle() {
		ElapsedLogger.logDebug("HomeCommonHelper", "onResume end time");
		// Returning false removes this handler after its one run, so each onResume adds a fresh
		// one that logs once.
		return false;
	}
}
