/*
 * Sets up the CrashCollector library. It turns on Java, ANR and native crash monitoring, then
 * initializes the collector with the app key and a DripUploadRequest. That request hands collected
 * records to the registered listener as JSON. The channel and user ID kept by the setters are
 * applied after CrashCollector.init, so the channel must be set before init. setUserId also passes
 * the ID to the collector immediately, even before init.
 */
package com.iflytek.ys.common.crash;

import android.content.Context;

import com.iflytek.crashcollect.CrashCollector;
import com.iflytek.crashcollect.crashupload.CrashUpLoadRequest;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

final class DripCrashHelper implements CrashHelper {
	private String appKey = null;
	private String channel = null;
	private String userId = null;
	CrashDataListener listener = null;
	/**
	 * Built at construction and keeps this helper as owner, so it always reads whichever listener
	 * is current.
	 */
	private CrashUpLoadRequest uploadRequest = new DripUploadRequest(this);
	
	public DripCrashHelper(String appKey) {
		this.appKey = appKey;
	}
	
	@Override
	public void init(Context appContext) {
		Logger.debug("DripCrashHelper", "init()");
		CrashCollector.setEnableJavaCrashMonitor(true);
		CrashCollector.setEnableAnrCrashMonitor(true);
		CrashCollector.setEnableNativeCrashMonitor(true); 
		CrashCollector.setDebugable(Logger.isDebugEnabled());
		CrashCollector.init(appContext, appKey, uploadRequest);
		CrashCollector.setChannelId(channel);
		CrashCollector.setAppVersion(NetworkUtils.getVersionName());
		CrashCollector.setUid(userId);
	}
	
	@Override
	public CrashHelper setChannel(String channel) {
		this.channel = channel;
		return this;
	}
	
	@Override
	public CrashHelper setUserId(String userId) {
		this.userId = userId;
		CrashCollector.setUid(userId);
		return this;
	}
	
	@Override
	public CrashHelper setListener(CrashDataListener listener) {
		this.listener = listener;
		return this;
	}
}
