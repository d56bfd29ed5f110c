/*
 * Sets up Bugly crash reporting. The setters only store the channel and user ID, and init runs the
 * real setup on a background thread through BuglyInitTask, which calls initBugly. initBugly builds
 * a strategy from the stored channel, registers BuglyCrashCallback and sets the initialized flag.
 * Because of that flag, setUserId sends the ID to Bugly at once only after setup; before that,
 * initBugly applies the stored ID. The channel must be set before init, because initBugly reads it
 * into the strategy.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.thread.ThreadRunner;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

final class BuglyHelper implements CrashHelper {
	volatile boolean initialized = false;
	String userId = null;
	String channel = null;
	private String appId = null;
	
	public BuglyHelper(String appId) {
		this.appId = appId;
	}
	
	@Override
	public CrashHelper setChannel(String channel) {
		this.channel = channel;
		return this;
	}
	
	@Override
	public synchronized CrashHelper setUserId(String userId) {
		this.userId = userId;
		if (initialized) {
			CrashReport.setUserId(userId);
		}
		return this;
	}
	
	@Override
	public CrashHelper setListener(CrashDataListener listener) {
		return this;
	}
	
	@Override
	public void init(Context appContext) {
		ThreadRunner.execute(new BuglyInitTask(this, appContext));
	}
	
	/**
	 * Synchronized with setUserId, so a user ID set while setup is running is not lost.
	 */
	synchronized boolean initBugly(Context context) {
		Logger.debug("TEST", "initBugly from runInitBugly");
		if (context == null) {
			Logger.info("BuglyHelper", "runInitBugly but context is empty");
			return false;
		}
		CrashReport.UserStrategy st = new CrashReport.UserStrategy(context.getApplicationContext());
		st.setAppChannel(channel);
		st.setCrashHandleCallback(new BuglyCrashCallback(this, context));
		CrashReport.initCrashReport(context.getApplicationContext(), appId, Logger.isDebugEnabled(), st);
		if (!TextUtils.isEmpty(userId)) {
			CrashReport.setUserId(userId);
		}
		BuglyLog.setCache(30 * 1024);
		initialized = true;
        return true;
	}
}
