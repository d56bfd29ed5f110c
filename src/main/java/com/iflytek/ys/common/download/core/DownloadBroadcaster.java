/*
 * Turns each download status change into a broadcast that stays inside this app. Every public
 * method builds an Intent whose action is the fixed prefix plus the event name, attaches the
 * DownloadInfo when the event concerns one download, and hands the Intent to send. The eight
 * per-download methods differ only in the action string. sendAllRemoved and sendAllStopped carry
 * no extra, so receivers of those two actions must not expect a DownloadInfo.
 */
package com.iflytek.ys.common.download.core;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a broadcast for each change of a download's status.
 * <p>
 * Actions are "com.iflytek.ys.common.download.download." followed by the
 * event name.
 * </p>
 */
public final class DownloadBroadcaster {
	/**
	 * Used only for its package name and to send broadcasts.
	 */
	private Context context;

	public DownloadBroadcaster(Context context) {
		this.context = context;
	}

	public final void sendWaiting(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.waiting");
		// DownloadInfo is Serializable, so it travels under the "EXTRA_DOWNLOAD_INFO" key, and
		// receivers read it back with getSerializableExtra on that same key.
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendPending(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.pending");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendStarted(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.started");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendRunning(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.running");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendStopped(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.stopped");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendFinished(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.finished");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendError(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.error");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendRemoved(DownloadInfo download) {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.removed");
		intent.putExtra("EXTRA_DOWNLOAD_INFO", download);
		send(intent);
	}

	public final void sendAllRemoved() {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.all.removed");
		send(intent);
	}

	public final void sendAllStopped() {
		Intent intent = new Intent(
				"com.iflytek.ys.common.download.download.all.stopped");
		send(intent);
	}

	/**
	 * Setting the package limits delivery to receivers inside this application, so download events
	 * are not delivered to other apps.
	 */
	private void send(Intent intent) {
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

}
