/*
 * Process-wide singleton whose only job is to register one DownloadListenerAdapter with the
 * DownloadController. Download callbacks start flowing onto the download event bus once
 * getInstance is first called.
 */
package com.iflytek.readassistant.dependency.download;

import android.content.Context;

import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.callback.DownloadListener;

/**
 * 下载任务管理类。
 */
public class DownloadTaskManager {
	private static DownloadTaskManager instance;

	private final DownloadListener listener = new DownloadListenerAdapter(this);

	private DownloadTaskManager(Context context) {
		DownloadController.getInstance(context).registerCallback(listener);
	}

	/**
	 * 获取任务管理类实例。
	 */
	public static DownloadTaskManager getInstance(Context context) {
		// Double-checked creation: only the context from the first call is used, and contexts
		// passed later are ignored.
		if (null == instance) {
			synchronized (DownloadTaskManager.class) {
				if (null == instance) {
					instance = new DownloadTaskManager(context);
				}
			}
		}
		return instance;
	}

}
