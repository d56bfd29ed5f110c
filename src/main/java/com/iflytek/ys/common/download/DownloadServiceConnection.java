/*
 * Publishes the bound binder to the DownloadService and wakes the handler thread that waits on the
 * service's lock for it.
 */
package com.iflytek.ys.common.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 服务连接
 *
 */
final class DownloadServiceConnection implements ServiceConnection {

	final DownloadService service;

	DownloadServiceConnection(DownloadService service) {
		this.service = service;
	}

	@Override
	public final void onServiceConnected(ComponentName name, IBinder service) {
		Logger.d(DownloadService.TAG, "HandlerServiceConnection has connected");

		synchronized (this.service.lock) {
			try {
				this.service.binder = (DownloadBinder) service;
			} catch (Exception e) {
				e.printStackTrace();

			} finally {
				// Notifying in finally wakes the waiting handler even when the cast fails, so it
				// sees a null binder at once instead of waiting out its timeout.
				this.service.lock.notify();
			}
		}
	}

	@Override
	public final void onServiceDisconnected(ComponentName name) {
		service.binder = null;
	}

}
