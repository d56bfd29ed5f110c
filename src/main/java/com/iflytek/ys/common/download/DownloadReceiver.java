/*
 * Turns download broadcasts back into listener callbacks. Each intent's action string selects one
 * method on the controller's notifier, which receives the DownloadInfo carried under
 * EXTRA_DOWNLOAD_INFO. The receiver holds no state beyond the controller, and it ignores any
 * action it does not recognise.
 */
package com.iflytek.ys.common.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 下载模块的广播接收器，与下载模块的状态通知表类型一一对应
 *
 */
final class DownloadReceiver extends BroadcastReceiver {

	final DownloadController controller;

	DownloadReceiver(DownloadController controller) {
		this.controller = controller;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		Logger.d("DownloadController",
				"BroadcastReceiver onReceive, intent's action "
						+ intent.getAction());
		resolveIntent(intent);
	}

	private void resolveIntent(Intent intent) {
		if (intent != null) {
			String action = intent.getAction();
			Logger.d("DownloadController", "resolveIntent()| action= "
					+ action);

			// May be null when the extra is absent; the per-task branches other than error pass it
			// on unchecked, and only the error branch checks it because it reads the error code.
			DownloadInfo info = (DownloadInfo) intent
					.getSerializableExtra("EXTRA_DOWNLOAD_INFO");

			if ("com.iflytek.ys.common.download.download.waiting".equals(action)) {
				controller.notifier.notifyWaiting(info);
			} else if ("com.iflytek.ys.common.download.download.pending"
					.equals(action)) {
				controller.notifier.notifyPending(info);
			} else if ("com.iflytek.ys.common.download.download.started"
					.equals(action)) {
				controller.notifier.notifyStarted(info);
			} else if ("com.iflytek.ys.common.download.download.running"
					.equals(action)) {
				controller.notifier.notifyRunning(info);
			} else if ("com.iflytek.ys.common.download.download.stopped"
					.equals(action)) {
				controller.notifier.notifyStopped(info);
			} else if ("com.iflytek.ys.common.download.download.removed"
					.equals(action)) {
				controller.notifier.notifyRemoved(info);
			} else if ("com.iflytek.ys.common.download.download.finished"
					.equals(action)) {
				controller.notifier.notifyFinished(info);
			} else if ("com.iflytek.ys.common.download.download.error"
					.equals(action)) {
				// 下载出现异常
				if (info != null) {
					controller.notifier.notifyError(info, info.getErrorCode());
				}

			} else if ("com.iflytek.ys.common.download.download.all.removed"
					.equals(action)) {
				// 全部任务已删除
				controller.notifier.notifyAllRemoved();

			} else if ("com.iflytek.ys.common.download.download.all.stopped"
					.equals(action)) {
				// 全部任务已停止
				controller.notifier.notifyAllStopped();

			}
		}
	}
}
