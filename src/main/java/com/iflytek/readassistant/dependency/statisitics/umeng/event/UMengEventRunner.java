/*
 * Posts a UMengInitTask to the shared worker handler, so UMeng setup runs off the caller's thread
 * and the callback fires on the worker thread after init.
 */
package com.iflytek.readassistant.dependency.statisitics.umeng.event;

import android.content.Context;

import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * 友盟打点工具类
 *
 */
public final class UMengEventRunner {


	/**
	 * 后台初始化友盟
	 * @param paramUMengInitCallback
	 * @param paramContext
	 */
	public static void initInBackground(Context paramContext, UMengInitCallback paramUMengInitCallback) {
		TaskHandlers.getWorkerHandler().post(new UMengInitTask(paramContext, paramUMengInitCallback));
	}

}
