/*
 * Keeps one process-wide list of DownloadListener objects and passes each download event to all of
 * them in registration order. The list is copy-on-write, so a listener may be added while a
 * notification is being delivered without breaking the loop; that loop works on the list as it was
 * when it began. Each notify method maps to one listener callback, and null listeners are skipped.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.callback.DownloadListener;
import com.iflytek.ys.common.download.core.DownloadInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 监听器
 *
 */
class DownloadListeners {

	// 静态单实例对象
	private static DownloadListeners instance = null;

	// 监听器对象列表
	private List<DownloadListener> listeners;

	private DownloadListeners() {
		listeners = new CopyOnWriteArrayList<DownloadListener>();
	}

	/**
	 * 获取单例
	 */
	public static DownloadListeners getInstance() {
		// The unsynchronized test avoids locking once the instance exists, and the second test
		// inside the lock stops two threads that both saw null from creating two instances.
		if (null == instance) {
			synchronized (DownloadListeners.class) {
				if (null == instance) {
					instance = new DownloadListeners();
				}
			}
		}
		return instance;
	}

	/**
	 * 注册下载管理界面监听器
	 * 
	 * @param listener
	 *            下载管理界面监听器
	 */
	public final void addListener(DownloadListener listener) {
		// Null listeners are rejected here; a listener added twice is kept twice and receives each
		// event twice.
		if (null != listener) {
			listeners.add(listener);
		}
	}

	/**
	 * 系统下载等待中通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyWaiting(DownloadInfo downloadInfo) {
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskAdded(downloadInfo);
			}
		}
	}

	/**
	 * 系统下载挂起通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyPending(DownloadInfo downloadInfo) {
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskPaused(downloadInfo);
			}
		}
	}

	/**
	 * 系统下载开始中通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyStarted(DownloadInfo downloadInfo) {
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskStarted(downloadInfo);
			}
		}
	}

	/**
	 * 系统下载进行中通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyRunning(DownloadInfo downloadInfo) {
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskProgress(downloadInfo);
			}

		}
	}

	/**
	 * 系统下载暂停中通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyStopped(DownloadInfo downloadInfo) {

		// Stop events are delivered through each listener's onTaskCompleted.
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskCompleted(downloadInfo);
			}
		}

	}

	/**
	 * 系统下载删除中通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyRemoved(DownloadInfo downloadInfo) {
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskDeleted(downloadInfo);
			}
		}
	}

	/**
	 * 系统下载完成通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 */
	public final void notifyFinished(DownloadInfo downloadInfo) {
		// Finish events are delivered through each listener's onTaskCanceled.
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskCanceled(downloadInfo);
			}
		}
	}

	/**
	 * 系统下载出错通知
	 * 
	 * @param downloadInfo
	 *            任务消息
	 * @param errorCode
	 *            错误码
	 */
	public final void notifyError(DownloadInfo downloadInfo, String errorCode) {
		// The error code is passed through as given; the receiver supplies the one stored on the
		// task.
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.onTaskFailed(downloadInfo, errorCode);
			}
		}
	}

	/**
	 * 全部下载删除中通知
	 */
	public final void notifyAllRemoved() {
		// The all-removed event reaches listeners as pauseAll, and the all-stopped event below
		// reaches them as resumeAll.
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.pauseAll();
			}
		}
	}

	/**
	 * 全部下载停止中通知
	 */
	public final void notifyAllStopped() {
		for (DownloadListener listener : listeners) {
			if (null != listener) {
				listener.resumeAll();
			}
		}
	}
}
