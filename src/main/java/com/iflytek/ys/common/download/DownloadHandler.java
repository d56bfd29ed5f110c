/*
 * Runs download-service commands on a looper thread and counts the messages accepted by enqueue
 * but not yet dispatched. handleMessage waits briefly for the service's binder, then routes each
 * message by its what code to a DownloadService method. After that, dispatchMessage lowers the
 * count and asks the service whether it can stop. The service is held weakly, so messages that
 * arrive after it is gone are dropped. shutdown empties the queue, zeroes the count and quits the
 * looper, and enqueue then refuses messages.
 */
package com.iflytek.ys.common.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.ref.WeakReference;

/**
 * 后台消息处理
 *
 *
 */
final class DownloadHandler extends Handler {

	WeakReference<DownloadService> serviceRef;

	/**
	 * Number of messages accepted by enqueue and not yet dispatched, guarded by this object's
	 * monitor.
	 */
	private int count = 0;

	public DownloadHandler(DownloadService service, Looper looper) {
		super(looper);
		this.serviceRef = new WeakReference<DownloadService>(service);

	}

	/**
	 * 线程停止
	 */
	public final void shutdown() {
		// A null token removes every pending callback and message, so the count is reset to match
		// the now empty queue.
		super.removeCallbacksAndMessages(null);
		resetCount();
		Looper looper = this.getLooper();
		if (null != looper) {
			looper.quit();
		}
		this.destroyed = true;
	}

	private volatile boolean destroyed = false;

	/**
	 * 提交消息到handler,如果handler已经destroyed，返回false
	 * 
	 * @param msg
	 *            待提交的消息
	 */
	public final boolean enqueue(Message msg) {
		boolean flag = false;
		if (this.destroyed) {
			return false;
		}
		// The count is raised only when the looper accepted the message; a false result, such as
		// after the looper has quit, leaves it unchanged.
		flag = super.sendMessage(msg);
		if (flag) {
			updateCount(true);
		}

		return flag;
	}

	/**
	 * 获取任务的个数
	 */
	public final synchronized int getPendingCount() {
		return count;
	}

	/**
	 * 更新任务的个数
	 * 
	 * @param add
	 *            true为加1，false为减1
	 */
	private synchronized void updateCount(boolean add) {
		if (add) {
			++count;
		} else {
			--count;
		}

		if (Logger.isDebugEnabled()) {
			Logger.d(DownloadService.TAG, "add or remove : " + add
					+ ", current count : " + count);
		}
	}

	private synchronized void resetCount() {
		this.count = 0;
	}

	@Override
	public final void dispatchMessage(Message msg) {
		// Handling runs first, so the message still counts as pending during handleMessage, and
		// checkServiceCanStop sees the count after it is lowered.
		super.dispatchMessage(msg);
		// 消息被处理之后，待执行的消息减1
		updateCount(false);

		DownloadService service = this.serviceRef.get();
		if (null != service) {
			service.checkServiceCanStop();
		}

	}

	@Override
	public final void handleMessage(Message msg) {

		DownloadService service = this.serviceRef.get();
		if (null == service) {
			return;
		}

		// 等待服务绑定完成，最多等待1秒
		synchronized (service.lock) {
			if (service.binder == null) {
				try {
					// DownloadServiceConnection sets binder and notifies this lock; the wait gives
					// up after one second, and the check below covers both a timeout and a
					// wake-up.
					service.lock.wait(1000L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// 如果还是为null,说明绑定失败,返回
			if (null == service.binder) {
				// Only a DownloadInfo payload can be reported as failed; messages with other
				// payloads are dropped silently.
				if (msg != null && msg.obj instanceof DownloadInfo) {
					DownloadInfo download4j = (DownloadInfo) msg.obj;
					download4j.setStatus(DownloadStatus.error);
					download4j.setErrorCode("801701");
					service.statusRecorder.sendError(download4j);

				}
				return;
			}

		}

		switch (msg.what) {
		case 1: {
			DownloadInfo data = (DownloadInfo) msg.obj;
			if (data != null) {
				service.onTaskStarted(data.getTotalBytes(),
						data.getMimeType(), data.getFilePath(),
						data.getETag(), data.getId());
			}
			break;
		}

		case 2: {
			ServiceArgs data = (ServiceArgs) msg.obj;
			service.onTaskError(data.path, data.taskId);
			break;
		}

		case 3: {
			DownloadInfo data = (DownloadInfo) msg.obj;
			if (data != null) {
				service.onTaskFinished(data.getFilePath(), data.getId());
			}
			break;
		}

		case 4: {
			DownloadInfo data = (DownloadInfo) msg.obj;
			if (data != null) {
				long currentBytes = data.getCurrentBytes();
				int arg1 = msg.arg1;
				service.onTaskRunning(currentBytes, data.getId());
			}
			break;
		}

		case 11:
			service.addTask((DownloadInfo) msg.obj);
			break;

		case 12:
			service.updateAllVisibility((Integer) msg.obj);
			break;

		case 13: {
			DownloadInfo info = (DownloadInfo) msg.obj;
			long id = info.getId();
			// A negative id with a URL is resolved through the stored task with that URL. For
			// example, id -1 with a URL stored as task 7 gives updateVisibility(7, ...), while an
			// unknown URL leaves the negative id in place.
			if (id < 0 && null != info.getUrl()) {
				DownloadInfo tempInfo = service.taskDao.findByUrl(info
						.getUrl());
				if (null != tempInfo) {
					id = tempInfo.getId();

				}
			}
			service.updateVisibility(id, info.getVisibility());
			break;
		}

		case 14: {
			DownloadInfo info = (DownloadInfo) msg.obj;
			long id = info.getId();
			// Same id lookup by URL as in the visibility case, done here before removal.
			if (id < 0 && null != info.getUrl()) {
				DownloadInfo tempInfo = service.taskDao.findByUrl(info
						.getUrl());
				if (null != tempInfo) {
					id = tempInfo.getId();

				}
			}
			service.removeTask(id);
			break;
		}

		case 15:
			service.removeTask((Long) msg.obj);
			break;

		case 16:
			service.resumeTask((Long) msg.obj);
			break;

		case 17:
			service.stopTask((Long) msg.obj);
			break;

		case 18:
			service.resumeAllTasks();
			break;

		case 19:
			service.updateAllDownloadTask();
			break;

		case 20:
			service.startWaitingTasks();
			break;

		case 21: {
			DownloadInfo info = (DownloadInfo) msg.obj;
			if (null != info) {
				long id = info.getId();
				if (id < 0 && null != info.getUrl()) {
					DownloadInfo tempInfo = service.taskDao.findByUrl(info
							.getUrl());
					if (null != tempInfo) {
						id = tempInfo.getId();

					}
				}
				service.updateOption(id, info.isViewFlag());

			}
			break;
		}

		case 22:
			service.hideAllTasks();
			break;

		case 23:
			service.removeAllTasks();
			break;

		case 24:
			service.cancelTask((Long) msg.obj);
			break;

		default:
			break;

		}

	}

}
