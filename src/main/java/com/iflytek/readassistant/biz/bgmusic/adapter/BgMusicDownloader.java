/*
 * Downloads one track's audio through the shared DownloadController and moves the file into the
 * app storage folder. startDownload records the track and listener, reports onStart, subscribes to
 * the DOWNLOAD bus and queues the task. Download events then reach onEventBackgroundThread, which
 * keeps only those for this track's URL. A success copies the file to bgm_res/<id>.mp3 and calls
 * onSuccess; a removal, a stop or an unhandled error calls onError. Either outcome unsubscribes
 * the downloader.
 */
package com.iflytek.readassistant.biz.bgmusic.adapter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.utils.BgMusicFileUtils;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.MusicInfo;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.PathProvider;

import java.io.File;
import java.io.IOException;

public final class BgMusicDownloader {

	/**
	 * Set by startDownload. A second startDownload on the same instance replaces both, after which
	 * events for the first URL are ignored.
	 */
	private BgMusicDownloadListener listener;

	private MusicInfo bgMusicInfo;

	public final void startDownload(MusicInfo bgMusic, BgMusicDownloadListener listener) {
		// A null track is reported as onError(null), and nothing is subscribed or queued.
		if (bgMusic == null) {
			if (listener != null) {
				listener.onError(null);
			}
			return;
		}
		this.listener = listener;
		this.bgMusicInfo = bgMusic;

		Logger.debug(TAG, "sendStartResult()");
		if (this.listener != null) {
			this.listener.onStart(bgMusicInfo);
		}

		// Subscribes before the task is queued so that early events are not missed. The
		// subscription lasts until notifySuccess or notifyError.
		EventBusManager.registerIfNotRegistered(this, EventBusKeys.DOWNLOAD);

		DownloadInfo task = DownloadInfo.create().setUrl(bgMusic.getAudioUrl()).setTitle("\u80cc\u666f\u97f3\u4e50_" + bgMusic.getName())
				.setType(4);

		DownloadController.getInstance(ReadAssistantApp.getAppContext())
				.startDownload(task);

	}

	/**
	 * Every download posts to this bus, so events without a status or info, or for another URL,
	 * are dropped first.
	 */
	public final void onEventBackgroundThread(DownloadEvent event) {

		DownloadStatus downloadStatus = event.getStatus();
		DownloadInfo downloadInfo = event.getDownloadInfo();
		String errorCode = event.getErrorCode();
		Logger.debug(TAG, "onEventMainThread()" + "| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);

		if (downloadStatus == null || downloadInfo == null) {
			Logger.debug(TAG, "onEventMainThread()" + "| event not legal");
			return;
		}

		String downloadUrl = downloadInfo.getUrl();
		boolean urlExist = !StringUtils.isEmpty(downloadUrl) && null != bgMusicInfo
				&& downloadUrl.equals(bgMusicInfo.getAudioUrl());
		if (!urlExist) {
			Logger.debug(TAG, "onEventMainThread()" + "| downloadUrl not exist");
			return;
		}

		switch (downloadStatus) {
		case success:
			Logger.debug(TAG, "onEventMainThread()" + "| path = " + downloadInfo.getFilePath());
			copyResultFile(downloadInfo.getFilePath());
			notifySuccess();
			break;
		case error:
			// Error code "907" is handled like success. "901" resumes the same URL and keeps
			// listening. Any other code ends as an error.
			if ("907".equals(errorCode)) {// 按下载成功处理
				copyResultFile(downloadInfo.getFilePath());
				notifySuccess();
			} else if ("901".equals(errorCode)) {// 继续下载
				DownloadController.getInstance(ReadAssistantApp.getAppContext())
						.resumeDownload(downloadInfo.getUrl());
			} else {
				notifyError();
			}
			break;
		case removed:
			notifyError();
			break;
		case stopped:
			notifyError();
			break;
		default:
			break;
		}

	}

	private void notifySuccess() {
		Logger.debug(TAG, "sendSuccessResult()");
		if (listener != null) {
			listener.onSuccess(bgMusicInfo);
		}
		unregisterEvent();
	}

	private void notifyError() {
		Logger.debug(TAG, "sendErrorResult()");
		if (listener != null) {
			listener.onError(bgMusicInfo);
		}
		unregisterEvent();
	}

	private void unregisterEvent() {
		Logger.debug(TAG, "unregisterEvent()");
		EventBusManager.unregisterIfRegistered(this, EventBusKeys.DOWNLOAD);
	}

	private static final String TAG = "BgMusicDownloadManager";

	/**
	 * Records the new path only if the copy succeeds. The downloaded file is deleted either way,
	 * so after a failed copy the track keeps its old path.
	 */
	private void copyResultFile(String filePath) {
		if (bgMusicInfo != null) {
			String newFile = getResFileName(bgMusicInfo);
			if (newFile != null && BgMusicFileUtils.copyFile(newFile, filePath)) {
				bgMusicInfo.setPath(newFile);
			}
			FileUtils.deleteFile(filePath);
		}
	}

	/**
	 * Builds <storage dir>/bgm_res/<music id>.mp3. Example: storage dir "/sdcard/app" and id "5"
	 * give "/sdcard/app/bgm_res/5.mp3". An id such as "../x" resolves outside bgm_res, so the
	 * method returns null and no copy is made.
	 */
	private static String getResFileName(MusicInfo bgMusic) {
		if (bgMusic == null) {
			return null;
		}
		StringBuilder strBuilder = new StringBuilder();
		String audioDir = getAudioDir();
		strBuilder.append(audioDir);
		String subFilePath = "bgm_res/" + bgMusic.getMusicId();
		strBuilder.append(subFilePath).append(".").append("mp3");
		String resFileName = strBuilder.toString();
		if (!isInsideDir(audioDir + "bgm_res/", resFileName)) {
			Logger.debug(TAG, "getResFileName()" + "| path not in res dir");
			return null;
		}
		return resFileName;
	}

	/**
	 * Compares canonical paths, so ".." parts are resolved before the prefix test. The appended
	 * separator keeps a sibling such as "bgm_res2" from matching. Any IOException counts as
	 * outside.
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			String basePath = new File(dir).getCanonicalPath();
			String targetPath = new File(path).getCanonicalPath();
			return targetPath.startsWith(basePath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * 以"/"结尾的存储根目录
	 */
	private static String getAudioDir() {
		String baseDir = PathProvider.getStorageDir();
		if (!baseDir.endsWith("/")) {
			baseDir += "/";
		}
		return baseDir;
	}

}
