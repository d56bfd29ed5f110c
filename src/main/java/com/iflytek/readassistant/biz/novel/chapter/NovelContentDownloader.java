/*
 * Downloads the content of a batch of novel chapters and reports the batch back through a
 * callback. parse records the batch, registers for download events and starts one download per
 * chapter resource URL. onEventBackgroundThread matches each event to a pending chapter by URL,
 * saves and reads back finished files through saveChapterContent, and counts settled chapters in
 * notifyIfAllDone. When the count reaches the batch size, the requesting flag clears, events are
 * unregistered and the whole list is returned, with content filled in only on chapters that were
 * saved. Only one batch may run at a time.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParser;
import com.iflytek.readassistant.biz.data.convert.DataConverter;
import com.iflytek.readassistant.biz.novel.file.NovelFileUtils;
import com.iflytek.readassistant.biz.novel.model.NovelChapterParseItem;
import com.iflytek.readassistant.dependency.download.event.DownloadEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.data.model.NovelSourceSite;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.core.DownloadInfo;
import com.iflytek.ys.common.download.core.DownloadStatus;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 小说章节内容下载Parser
 */
public final class NovelContentDownloader implements
		ContentParser<NovelChapterParseItem, NovelChapterParseItem> {

	private static final String TAG = "NovelContentDownload";

	/**
	 * 正在状态获取请求中
	 */
	private boolean requesting = false;
	/**
	 * Counts the chapters settled so far in the current batch; it is compared with
	 * pendingItems.size() to detect the end of the batch.
	 */
	private int finishedCount;
	/**
	 * Receives pendingItems once every chapter has settled. It is kept here because completion is
	 * driven by later download events, not by parse.
	 */
	private Callback<List<NovelChapterParseItem>> resultCallback;

	/**
	 * 需要请求的列表
	 */
	private ArrayList<NovelChapterParseItem> pendingItems = new ArrayList<NovelChapterParseItem>();

	/**
	 * Starts a batch; results arrive asynchronously through the callback, except in the case where
	 * every item fails before its download starts.
	 */
	@Override
	public final void parse(List<NovelChapterParseItem> inList,
                            Callback<List<NovelChapterParseItem>> callback) {
		Logger.i(TAG, "downloadContent()| init");
		// Empty input is reported immediately and leaves requesting false.
		if (CollectionUtils.isEmpty(inList)) {
			callback.onError("300006",
					"param is null", 0L);
			return;
		}
		// A second call while a batch runs fails with its own code and leaves the running batch
		// untouched.
		if (requesting) {
			Logger.i(TAG, "parseContent()| is requesting return");
			callback.onError("100002", "", 0L);
			return;
		}

		// The state is set before the loop because an item without chapter info settles inside the
		// loop. If every item fails, the batch completes and reports synchronously during this
		// call.
		requesting = true;
		finishedCount = 0;
		resultCallback = callback;

		// 存入全局变量
		pendingItems = new ArrayList<NovelChapterParseItem>(inList);

		for (NovelChapterParseItem item : pendingItems) {
			Logger.i(TAG, "parseContent()| parse item for: " + item);

			// 获取章节下载地址和ID
			String downloadUrl;
			String novelChapterId;
			// Any exception here, such as one from a null item or null chapter info, counts the
			// chapter as finished with no content.
			try {
				downloadUrl = item.getChapterInfo().getResUrl();
				novelChapterId = item.getChapterInfo().getId();
			} catch (Exception e) {
				// 获取失败，计数
				notifyIfAllDone();
				continue;
			}

			Logger.i(TAG, "handleQueryUrlResult()| begin download chapter: " + downloadUrl);

			// Registration comes before each startDownload so that the download's status events
			// reach onEventBackgroundThread.
			EventBusManager.registerIfNotRegistered(
					NovelContentDownloader.this, EventBusKeys.DOWNLOAD);
			Logger.i(TAG, "sendResult()| EventBusManager registerSafe");

			// 开始下载
			DownloadInfo downloadInfo = DownloadInfo.create()
					.setUrl(downloadUrl)
					.setTitle("小说章节内容文件_" + novelChapterId)
					.setVisibility(0)
					.setType(3);

			DownloadController.getInstance(ReadAssistantApp.getAppContext())
					.startDownload(downloadInfo);
		}
	}

	@Override
	public final boolean isRequesting() {
		return requesting;
	}

	/**
	 * Events lacking status or info, or whose URL matches no pending chapter, are ignored, so
	 * downloads started elsewhere never change the count.
	 */
	public final void onEventBackgroundThread(DownloadEvent event) {
		DownloadStatus downloadStatus = event.getStatus();
		DownloadInfo downInfo = event.getInfo();
		String errorCode = event.getErrorCode();

		Logger.i(TAG, "onEventMainThread()| downloadStatus = "
				+ downloadStatus + "errorCode = " + errorCode);

		if (downloadStatus == null || downInfo == null) {
			Logger.i(TAG, "onEventMainThread()| event not legal");
			return;
		}

		String downloadUrl = downInfo.getUrl();

		// 操作集合中没有此下载，不处理
		if (!containsUrl(downloadUrl)) {
			Logger.i(TAG, "onEventMainThread()| downloadUrl not exist");
			return;
		}

		// 处理下载状态
		switch (downloadStatus) {
			// A successful download is saved into its chapter and counted.
			case success:
				saveChapterContent(downloadUrl, downInfo.getFilePath());
				notifyIfAllDone();
				break;
			case error:
				// Error code 907 takes the same path as success: save, then count.
				if ("907".equals(errorCode)) {
					saveChapterContent(downloadUrl, downInfo.getFilePath());
					notifyIfAllDone();
				} else if ("901".equals(errorCode)) {
					// Resuming does not count the chapter, so it stays pending until a later event
					// for its URL settles it.
					DownloadController.getInstance(
							ReadAssistantApp.getAppContext()).resumeDownload(downInfo.getUrl());
				} else {
					notifyIfAllDone();
				}
				break;
			// Stopped or removed downloads count as finished, with no content set.
			case stopped:
			case removed:
				// 停止或移除回调
				notifyIfAllDone();
				break;
		}
	}

	/**
	 * 是否所有都处理完成
	 */
	private synchronized void notifyIfAllDone() {
		// Called once per settled chapter. At size() it resets state, unregisters, then reports
		// pendingItems (content set only where saving worked); the report may start the next batch.
		finishedCount++;
		if (finishedCount == pendingItems.size()) {
			Logger.i(TAG, "sendResult()| onResult");
			finishedCount = 0;
			requesting = false;
			// 反注册
			Logger.i(TAG, "sendResult()| EventBusManager unregisterSafe");
			EventBusManager.unregisterIfRegistered(
					NovelContentDownloader.this,
					EventBusKeys.DOWNLOAD);
			// 发送结果
			if (resultCallback != null) {
				resultCallback.onResult(pendingItems, 0L);
			}
		}
	}

	/**
	 * Finds the first pending chapter whose resource URL equals downloadUrl and takes its novel,
	 * then saves the downloaded file for that novel. It then reads the saved content back and sets
	 * it on that chapter item. If saving fails, the item's content is left unchanged. The
	 * downloaded file is deleted in every case.
	 */
	private void saveChapterContent(String downloadUrl, String filePath) {
		// 找到下载章节所属的小说
		NovelItem novelItem = null;
		if (!StringUtils.isEmpty(downloadUrl)
				&& !CollectionUtils.isEmpty(pendingItems)) {
			for (NovelChapterParseItem item : pendingItems) {
				if (null == item)
					continue;
				ChapterInfo chapInfo = item.getChapterInfo();
				if (chapInfo != null && downloadUrl.equals(chapInfo.getResUrl())) {
					novelItem = item.getNovelItem();
					break;
				}
			}
		}

		NovelSourceSite sourceSite = DataConverter.createDefaultSource();

		// 找到下载的章节信息
		ChapterInfo chapterInfo = null;
		if (!StringUtils.isEmpty(downloadUrl)
				&& !CollectionUtils.isEmpty(pendingItems)) {
			for (NovelChapterParseItem item : pendingItems) {
				if (null == item)
					continue;
				ChapterInfo chapInfo = item.getChapterInfo();
				if (chapInfo != null && downloadUrl.equals(chapInfo.getResUrl())) {
					chapterInfo = chapInfo;
					break;
				}
			}
		}

		// 保存章节
		if (NovelFileUtils.saveNovelChapter(novelItem, chapterInfo, filePath)) {

			String content = NovelFileUtils.readNovelChapterContent(
					novelItem, sourceSite, chapterInfo);

			// 找到下载的章节，设置给它内容
			NovelChapterParseItem fetchedItem = null;
			if (!StringUtils.isEmpty(downloadUrl)
					&& !CollectionUtils.isEmpty(pendingItems)) {
				for (NovelChapterParseItem item : pendingItems) {
					if (null == item) continue;
					ChapterInfo info = item.getChapterInfo();
					if (info != null && downloadUrl.equals(info.getResUrl())) {
						fetchedItem = item;
						break;
					}
				}
			}
			if (null != fetchedItem) {
				fetchedItem.setContent(content);
			}
		}

		// 删除下载的文件
		FileUtils.delete(filePath);
	}

	/**
	 * Returns true only for a non-empty URL equal to some pending chapter's resource URL; null
	 * items and null chapter infos are skipped.
	 */
	private boolean containsUrl(String testUrl) {
		if (StringUtils.isEmpty(testUrl)) {
			return false;
		}
		if (CollectionUtils.isEmpty(pendingItems)) {
			return false;
		}
		for (NovelChapterParseItem item : pendingItems) {
			if (null == item)
				continue;
			ChapterInfo chapInfo = item.getChapterInfo();
			if (chapInfo != null && testUrl.equals(chapInfo.getResUrl())) {
				return true;
			}
		}
		return false;
	}
}
