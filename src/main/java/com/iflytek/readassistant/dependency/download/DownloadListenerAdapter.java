/*
 * Turns download-controller callbacks into events posted on the download event bus, so UI code can
 * listen on the bus instead of registering with the controller. Each per-task callback wraps the
 * DownloadInfo and a DownloadStatus in a DownloadEvent. The two bulk callbacks post refresh or
 * cancel-all events that carry no task data. DownloadTaskManager creates one adapter and registers
 * it with the controller, which then calls these methods.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.readassistant.dependency.download.event.DownloadAllCancelEvent;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.download.event.DownloadRefreshEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.common.download.callback.DownloadListener;

/**
 * 下载监听适配器，使用eventbus进行通知。
 * 
 *
 */
final class DownloadListenerAdapter implements DownloadListener {
	/**
	 * Back-reference to the manager that created and registered this adapter; none of the
	 * callbacks here read it.
	 */
	final DownloadTaskManager owner;

	DownloadListenerAdapter(DownloadTaskManager managerimpl) {
		super();
		owner = managerimpl;
	}

	@Override
	public final void onTaskAdded(DownloadInfo taskInfo) {
		// A newly added task is reported as waiting until the controller signals that it has
		// started.
		DownloadEvent event = new DownloadEvent(taskInfo,
				DownloadStatus.waiting);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void onTaskPaused(DownloadInfo info) {
		DownloadEvent event = new DownloadEvent(info, DownloadStatus.pending);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void onTaskStarted(DownloadInfo taskInfo) {
		DownloadEvent event = new DownloadEvent(taskInfo,
				DownloadStatus.started);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void onTaskProgress(DownloadInfo taskInfo) {
		DownloadEvent event = new DownloadEvent(taskInfo,
				DownloadStatus.running);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void onTaskCompleted(DownloadInfo taskInfo) {
		DownloadEvent event = new DownloadEvent(taskInfo,
				DownloadStatus.stopped);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void onTaskDeleted(DownloadInfo taskInfo) {
		DownloadEvent event = new DownloadEvent(taskInfo,
				DownloadStatus.removed);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);

	}

	@Override
	public final void onTaskCanceled(DownloadInfo taskInfo) {
		DownloadEvent event = new DownloadEvent(taskInfo,
				DownloadStatus.success);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);

	}

	@Override
	public final void onTaskFailed(DownloadInfo taskInfo, String error) {
		DownloadEvent event = new DownloadEvent(taskInfo, DownloadStatus.error);
		// The status is also written onto taskInfo itself before posting, so subscribers that read
		// the info object see error too. The error text travels only on the event.
		taskInfo.setStatus(DownloadStatus.error);
		event.setErrorMessage(error);
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void resumeAll() {
		// Subscribers get a bare refresh event with no task data attached.
		DownloadRefreshEvent event = new DownloadRefreshEvent();
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

	@Override
	public final void pauseAll() {
		DownloadAllCancelEvent event = new DownloadAllCancelEvent();
		EventBusManager.getBus(EventBusKeys.DOWNLOAD).post(event);
	}

}
