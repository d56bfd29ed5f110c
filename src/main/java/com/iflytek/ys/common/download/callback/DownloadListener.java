/*
 * Callbacks for download tasks at each lifecycle stage, each receiving the affected DownloadInfo;
 * onTaskFailed also carries a message. pauseAll and resumeAll take no arguments.
 */
package com.iflytek.ys.common.download.callback;

import com.iflytek.ys.common.download.core.DownloadInfo;

public interface DownloadListener {
	void onTaskAdded(DownloadInfo info);
	void onTaskFailed(DownloadInfo info, String msg);
	void onTaskPaused(DownloadInfo info); 
	void onTaskStarted(DownloadInfo info);
	void onTaskProgress(DownloadInfo info);
	void onTaskCompleted(DownloadInfo info);
	void onTaskDeleted(DownloadInfo info);
	void onTaskCanceled(DownloadInfo info);
	void pauseAll();
	void resumeAll();
}
