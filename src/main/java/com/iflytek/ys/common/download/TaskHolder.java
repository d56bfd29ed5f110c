package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.thread.task.Task;

/**
 * 记录任务及其对应的下载信息
 *
 */
final class TaskHolder {

	// 任务信息
	DownloadInfo info;

	// 执行的任务
	Task task;

}
