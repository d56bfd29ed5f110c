package com.iflytek.readassistant.dependency.statisitics.umeng.event;

/**
 * UMeng初始化回调
 *
 */
public interface UMengInitCallback {
	
	/**
	 * 初始化完毕回调 
	 */
	public void onInitFinished();
}
