package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.core.DownloadInfo;

import java.util.Collection;

/**
 * Listener interface to watch when tasks change
 *
 */
public interface DownloadTaskListener {

	/**
	 * Invoked on every change to any tasks
	 *
	 * @param task
	 *            the task that has changed.
	 */
	public void onTaskChanged(DownloadInfo task);

	/**
	 * Invoked when multiple tasks are changed
	 *
	 * @param task
	 *            Collection of tasks that changed
	 */
	public void onTasksChanged(Collection<DownloadInfo> task);

	/**
	 * Invoked when a task is removed
	 *
	 * @param id
	 *            tasks's id.
	 */
	public void onTaskRemoved(long id);

	/**
	 * Invoked when the tasks are cleared
	 */
	public void onCleared();

}
