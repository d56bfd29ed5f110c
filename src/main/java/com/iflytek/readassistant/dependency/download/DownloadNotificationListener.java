/*
 * Forwards task-change callbacks from the download binder to the notification helper held by a
 * DownloadHandlerService, and logs each call under the service's tag. Each override hands its call
 * straight to service.notificationHelper, so that helper must be set before any callback arrives.
 */
package com.iflytek.readassistant.dependency.download;

import com.iflytek.ys.common.download.DownloadBinder;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;

public final class DownloadNotificationListener extends DownloadBinder {
	
	final DownloadHandlerService service;

	public DownloadNotificationListener(DownloadHandlerService downloadhandlerservice) {
		super();
		this.service = downloadhandlerservice;
	}

	@Override
	public final void onTaskRemoved(long taskId) {
		Logger.d("DownloadHandlerService", "cancelNotification");
		service.notificationHelper.onTaskRemoved(taskId);
	}
	
	@Override
	public final void onCleared() {
		Logger.d("DownloadHandlerService", "cancelAllNotification");
		service.notificationHelper.onCleared();
	}

	@Override
	public final void onTaskChanged(DownloadInfo info) {
		// info must be non-null here, because getStatus is called for the log before the call is
		// passed on.
		Logger.d("DownloadHandlerService", "updateNotification | info getstatus = " + info.getStatus());
		service.notificationHelper.onTaskChanged(info);
	}

	@Override
	public final void onTasksChanged(Collection collection) {
		Logger.d("DownloadHandlerService", "updateNotifications");
		service.notificationHelper.onTasksChanged(collection);
	}
}
