/*
 * Keeps the current play list in memory and restores it across launches. An enabled RouteFlag
 * event loads saved items from the repository and mode, index and type from settings. It then
 * rebuilds the list from the saved items, or in file mode by analyzing one novel asynchronously
 * through PlayListLoadCallback. PlayListChangeTask posts the result to DocumentManager on the main
 * thread. handlePlayListChanged, handleReadableChanged and clearPlayListCache write the same
 * settings back so the next load sees the latest state.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.api.PlayListRepository;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.storage.impl.PlayListFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.readevent.ReadProgressUpdateEvent;
import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.biz.novel.chapter.event.RouteFlag;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.route.event.EventBaseParam;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.MainHandler;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PlayListCacheManager {
	// 播单类型
	DocumentType broadcastType;
	// 最新的阅读进度
	int readableIndex;
	// 所有的播单条目
	List<ReadableItem> playList = new CopyOnWriteArrayList<ReadableItem>();
	// 文章数据的管理器
	private NovelListController novelDataManager;
	// 保存的播单管理器
	private PlayListRepository playListRepository;
	/**
	 * Volatile so the double-checked locking in getInstance never hands out a partly built
	 * instance.
	 */
	private static volatile PlayListCacheManager instance;

	// 是否为单文件模式
	private boolean isFileMode;
	// 当前文件模式的id
	private String fileDocId;

	private PlayListCacheManager() {
		// Registering in the constructor means the singleton receives BROADCAST, READ and NOVEL
		// events from creation on.
		EventBusManager.registerIfNotRegistered(this,
				EventBusKeys.BROADCAST, EventBusKeys.READ, EventBusKeys.NOVEL);
	}

	public static PlayListCacheManager getInstance() {
		if (null == instance) {
			synchronized (PlayListCacheManager.class) {
				if (null == instance) {
					instance = new PlayListCacheManager();
				}
			}
		}
		return instance;
	}

	public void onEventBackgroundThread(EventBaseParam event) {
		if (event instanceof ReadProgressUpdateEvent) {
			// Only common mode writes the current item back, so its metadata progress is stored.
			// Chapter readables have no source item to save.
			if (!isFileMode) {
				PlayListItem item = DocumentManager.getInstance().getCurrentReadable().getSourceItem();
				if (null != playListRepository && null != item) {
					playListRepository.update(item);
				}
			}
		} else if (event instanceof RouteFlag) {
			if (((RouteFlag) event).isEnabled()) {
				Logger.debug("PlayListCacheManager", "init()");
				// 1. 加载保存的播单数据
				playListRepository = PlayListFactory.create();
				playListRepository.load();

				// 2. 加载文件状态
				isFileMode = SettingsStore
						.get("FLYSETTING")
						.getBoolean("com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_IS_FILE");
				fileDocId = SettingsStore.get("FLYSETTING")
						.getString("com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID");

				// 3. 加载阅读进度
				readableIndex = SettingsStore
						.get("FLYSETTING").getInt(
								"com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX");

				// 4. 加载播单类型
				broadcastType = DocumentType.fromString(SettingsStore
						.get("FLYSETTING")
						.getString("com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE"));

				// 5. 加载播单内容
				novelDataManager = NovelListController.getInstance();
				// If the saved id is empty or the novel is no longer found, the list stays empty
				// and nothing is dispatched.
				if (isFileMode) {
					Logger.debug("PlayListCacheManager",
							"init() isFile = true, mFileDocId = " + fileDocId);
					if (!TextUtils.isEmpty(fileDocId)) {
						NovelItem fileDocument = novelDataManager.getItemByKey(fileDocId);
						if (null != fileDocument) {
							Logger.debug("PlayListCacheManager",
									"init() fileDocument is not empty");
							DocumentAnalyzer chapterList = new DocumentAnalyzer(fileDocument);
							chapterList.analyze(new PlayListLoadCallback(this,
                                    fileDocument, chapterList));
						} else {
							Logger.debug("PlayListCacheManager",
									"init() fileDocument is empty");
						}
					}
				} else {
					Logger.debug("PlayListCacheManager", "init() not File");
					for (PlayListItem item : playListRepository.getItems()) {
						// Items without metadata are dropped because CommonReadable reads title
						// and text from the metadata.
						if (item != null && item.getMetaData() != null) {
							CommonReadable articleReadable = new CommonReadable(item);
							playList.add(articleReadable);
						}
					}
					dispatchPlayList();
				}
			}
		}
	}

	/**
	 * 播单的加载完毕后，自动更新已有的播单数据
	 */
	final void dispatchPlayList() {
		// An out-of-range saved index falls back to 0, e.g. saved 5 with 3 items starts at item 0.
		if (readableIndex < 0 || readableIndex >= playList.size()) {
			readableIndex = 0;
		}
		Logger.debug("PlayListCacheManager",
				"init() mLatestReadableIndex = " + readableIndex);

		// An empty list posts nothing, so DocumentManager is not given an empty list here.
		if (!playList.isEmpty()) {
			MainHandler.getInstance().post(new PlayListChangeTask(this));
		}
	}

	/**
	 * 更新文件播单条目的状态
	 */
	private void persistFileSettings() {
		SettingsStore.get("FLYSETTING").put(
				"com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_IS_FILE", isFileMode);
		SettingsStore.get("FLYSETTING").put(
				"com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_FILE_DOC_ID", fileDocId);
	}

	/**
	 * 更新播单类型
	 */
	private void persistBroadcastType() {
		// The type is stored lowercase so DocumentType.fromString can read it back on load; a null
		// type stores null.
		String settingValue = null != broadcastType ? broadcastType.name().toLowerCase() : null;
		SettingsStore.get("FLYSETTING").put(
				"com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE", settingValue);
	}

	/**
	 * 播单更改时替换缓存的播单并保存其状态，播单为空时清空缓存
	 *
	 * @param readablesToPlay 新的播单条目
	 * @param broadcastType 播单类型
	 */
	public final void handlePlayListChanged(List<ReadableItem> readablesToPlay,
			DocumentType broadcastType) {
		Logger.debug("PlayListCacheManager",
				"handlePlayListChanged() readableList size = "
						+ (null == readablesToPlay ? 0 : readablesToPlay.size()));
		if (null != readablesToPlay && !readablesToPlay.isEmpty()) {
			this.broadcastType = broadcastType;
            persistBroadcastType();

			// The first item decides the mode. A chapter list switches to file mode and persists
			// only the novel id, clearing the repository because the chapters are rebuilt from the
			// novel at the next load. Anything else is common mode, and its non-null source items
			// are saved.
			Object playObject = readablesToPlay.get(0);
			if (playObject instanceof ArticleReadable) {
				fileDocId = ((ArticleReadable) playObject).getArticle().getNovelId();
				isFileMode = true;
				playList.clear();
				playList.addAll(readablesToPlay);

				persistFileSettings();
				if (null != playListRepository) {
					playListRepository.clear();
				}
			} else {
				fileDocId = null;
				isFileMode = false;

				persistFileSettings();

				playList.clear();
				playList.addAll(readablesToPlay);

				// Items without a source item, such as audio or chapter readables, are left out of
				// the saved list.
				List<PlayListItem> saveItems = new ArrayList<PlayListItem>();
				for (ReadableItem readableItem : readablesToPlay) {
					PlayListItem item = readableItem.getSourceItem();
					if (null != item) {
						saveItems.add(item);
					}
				}

				if (null != playListRepository) {
					playListRepository.save(saveItems);
				}
			}
		} else {
			// Null or empty input clears all state instead of keeping the old list.
			clearPlayListCache();
		}
	}

	/**
	 * 播放内容更改的时候触发的事件
	 *
	 * @param readableIndex
	 */
	public final void handleReadableChanged(int readableIndex){
		Logger.debug("PlayListCacheManager", "handleReadableChanged() currentReadableIndex = " + readableIndex);
		this.readableIndex = readableIndex;
		// The index is persisted at once so the next load resumes from this item.
		SettingsStore.get("FLYSETTING").put(
				"com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX",
				this.readableIndex);
	}

	/**
	 * 获取当前播单数据
	 */
	public final List<ReadableItem> getPlayList() {
		Logger.debug("PlayListCacheManager", "getPlayList()");
		// The live list is returned, so callers see later changes made by this manager.
		return playList;
	}

	/**
	 * 获取当前最新播放单元
	 */
	public final ReadableItem getLatestReadable() {
		Logger.debug("PlayListCacheManager", "getLatestReadable()");
		if (playList.isEmpty()) {
			return null;
		}
		// This uses the same clamp as dispatchPlayList; the corrected index is kept in the field
		// but not persisted.
		if (readableIndex < 0 || readableIndex >= playList.size()) {
			readableIndex = 0;
		}
		return playList.get(readableIndex);
	}

	/**
	 * 清空播单缓存
	 */
	public final void clearPlayListCache() {
		Logger.debug("PlayListCacheManager", "clearPlayListCache()");
		if (playListRepository != null) {
			playListRepository.clear();
		}
		// In-memory state is reset first, and then every persisted setting is written, so the
		// store matches an empty list.
		readableIndex = 0;
		playList.clear();
		fileDocId = null;
		isFileMode = false;
        this.broadcastType = null;
        persistBroadcastType();
		persistFileSettings();
		SettingsStore.get("FLYSETTING").put(
				"com.iflytek.readassistant.voicereader.business.speech.document.playlist.persistent.KEY_LATEST_READABLE_INDEX",
				readableIndex);
	}
}
