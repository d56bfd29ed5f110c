/*
 * Queues permission interceptors as messages to a PermissionHandler, so each one is initialised
 * and run later on the handler's thread rather than inside addRequest.
 */
package com.iflytek.readassistant.dependency.permission.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionInterceptor;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 权限管理器
 *
 */
public final class PermissionManager {

	private Handler handler;
	private Context context;

	public PermissionManager(Context paramContext){
		// The no-argument Handler constructor binds to the Looper of the thread that builds this
		// manager, so that thread must have a Looper.
		this.handler = new PermissionHandler(this);
		this.context = paramContext;
	}

	private final int addRequestMessage = 1000;


	public final void addRequest(PermissionInterceptor paramPermissionInterceptor) {
		Logger.d("PermissionManager", "addRequest");
		Message localMessage = this.handler.obtainMessage();
		localMessage.what = addRequestMessage;
		localMessage.obj = paramPermissionInterceptor;
		// Returns at once; init and requestPermission run when the handler processes the message.
		this.handler.sendMessage(localMessage);
	}
	
}
