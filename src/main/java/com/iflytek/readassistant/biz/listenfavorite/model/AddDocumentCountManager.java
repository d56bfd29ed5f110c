/*
 * Keeps the ids of added documents so callers can count them, and so the favorite and my-document
 * red dots follow additions and removals. The ids are cached in memory and stored as a JSON array
 * string under one settings key. Reads go through loadDocumentIdList, which fills the cache from
 * settings only while the cache is null. Writes go through saveDocumentIdList, which replaces the
 * cache at once and posts the settings write to a worker thread. A user-state event on the account
 * bus wipes both the cache and the stored value.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.session.account.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusKeys;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * 添加文档的计数管理器
 */
public class AddDocumentCountManager {
	private static final String TAG = "AddDocumentCountManager";

	static final String SP_NAME_SETTING = "FLYSETTING";

	static final String KEY_ADD_DOCUMENT_ID_LIST = "KEY_ADD_DOCUMENT_ID_LIST";

	/**
	 * Volatile so the double-checked locking in getInstance never hands another thread a partly
	 * built instance.
	 */
	private static volatile AddDocumentCountManager mInstance;

	/**
	 * 添加的文档的id列表缓存
	 */
	private List<String> mAddDocumentIdCache;

	private AddDocumentCountManager() {
		// Registering on the account bus is what routes UserStateChangeEvent to onEventMainThread;
		// this runs once, because only getInstance calls the constructor.
		EventBusManager.register(this, EventBusKeys.ACCOUNT);
	}

	public static AddDocumentCountManager getInstance() {
		if (mInstance == null) {
			synchronized (AddDocumentCountManager.class) {
				if (mInstance == null) {
					mInstance = new AddDocumentCountManager();
				}
			}
		}

		return mInstance;
	}

	/**
	 * Only logs: it neither creates the instance nor registers it for events.
	 */
	public static void init() {
		Logger.d(TAG, "init()");
	}

	/**
	 * 获取所有已添加的文档数目
	 */
	public final int getDocumentCount() {
		// A null list (nothing stored, or a parse failure) counts as 0. Ids are not de-duplicated,
		// so adding "a" twice gives 2.
		List<String> docIdList = loadDocumentIdList();
		return CollectionUtils.isEmpty(docIdList) ? 0 : docIdList.size();
	}

	/**
	 * 记录添加的文档id，并显示相关红点
	 */
	public final void addDocumentId(String documentId) {
		Logger.d(TAG, "addDocumentIdCache() | documentId = " + documentId);
		if (StringUtils.isEmpty(documentId)) {
			return;
		}
		// The returned list is the cache object itself, so the add below changes the cache before
		// it is saved.
		List<String> docIdList = loadDocumentIdList();
		if (docIdList == null) {
			docIdList = new ArrayList<String>();
		}
		docIdList.add(documentId);
		saveDocumentIdList(docIdList);
		// Both flags are written first and a single change notification follows, so listeners see
		// both new values together.
		RedDotManager.getInstance().setNeedShowFavoriteRedDot(true);
		RedDotManager.getInstance().setNeedShowMyDocumentRedDot(true);
		RedDotManager.getInstance().notifyRedDotChanged();
	}

	/**
	 * 删除记录的文档id
	 */
	public final void deleteDocumentId(String documentId) {
		Logger.d(TAG, "deleteDocumentIdCache() | documentId = " + documentId);
		if (StringUtils.isEmpty(documentId)) {
			return;
		}
		deleteDocumentIds(Arrays.asList(documentId));
	}

	/**
	 * 删除记录的文档id列表，记录清空时清除相关红点
	 */
	public final void deleteDocumentIds(List<String> documentIdList) {
		Logger.d(TAG,
				"deleteDocumentIdCache() | documentIdList = " + documentIdList);
		if (CollectionUtils.isEmpty(documentIdList)) {
			return;
		}
		List<String> docIdList = loadDocumentIdList();
		// With nothing recorded, the method returns without touching any red dot.
		if (CollectionUtils.isEmpty(docIdList)) {
			return;
		}
		// removeAll drops every occurrence, so an id added twice goes away with one delete.
		docIdList.removeAll(documentIdList);
		// Red dots change only when the list becomes empty: stored [a, b] minus [a] leaves [b],
		// and the dots stay as they were.
		if (CollectionUtils.isEmpty(docIdList)) {
			RedDotManager.getInstance().setNeedShowFavoriteRedDot(false);
			// The my-document dot is also driven by share-status updates, so it is kept while a
			// share dot is pending.
			if (!RedDotManager.getInstance().hasShareRedDot()) {
				RedDotManager.getInstance().setNeedShowMyDocumentRedDot(false);
			}
			RedDotManager.getInstance().notifyRedDotChanged();
		}
		// An empty list is still saved, as "[]", which loads back as an empty list rather than
		// null.
		saveDocumentIdList(docIdList);
	}

	/**
	 * 清除缓存记录
	 */
	public final void clearDocumentIdCache() {
		Logger.d(TAG, "cleanAddDocumentIdCache()");
		// Nulling the cache makes the next load re-read settings, where the key has just been
		// removed.
		mAddDocumentIdCache = null;
		SettingsStore.getInstance(SP_NAME_SETTING).remove(KEY_ADD_DOCUMENT_ID_LIST);
	}

	/**
	 * 从持久层加载添加的文档的id列表缓存到内存中并返回
	 */
	private List<String> loadDocumentIdList() {
		// Settings are parsed only while the cache is null; after that, the in-memory list is the
		// source for all reads.
		if (mAddDocumentIdCache == null) {
			String data = SettingsStore.getInstance(SP_NAME_SETTING).getString(KEY_ADD_DOCUMENT_ID_LIST);
			Logger.d(TAG, "loadAddDocumentIdList() | data = " + data);
			// An empty stored string leaves the cache null, and callers treat null as "no ids".
			if (TextUtils.isEmpty(data)) {
				mAddDocumentIdCache = null;
			} else {
				try {
					JSONArray array = new JSONArray(data);
					List<String> docIdList = new ArrayList<String>();
					int length = array.length();
					for (int i = 0; i < length; i++) {
						docIdList.add(array.get(i).toString());
					}
					mAddDocumentIdCache = docIdList;
				} catch (Exception e) {
					Logger.e(TAG, "loadAddDocumentIdList()", e);
				}
			}
		}
		return mAddDocumentIdCache;
	}

	/**
	 * 将添加的文档id列表保存到缓存，并持久化
	 */
	private synchronized void saveDocumentIdList(List<String> addDocumentIdList) {
		Logger.d(TAG, "setAddDocumentIdListCache() | addDocumentIdList = "
				+ addDocumentIdList);
		// The cache is replaced synchronously, so reads right after this call see the new list
		// before the background write finishes.
		mAddDocumentIdCache = addDocumentIdList;
		try {
			JSONArray array = new JSONArray();
			for (String documentId : addDocumentIdList) {
				if (documentId != null) {
					array.put(documentId);
				} else {
					array.put((Object) null);
				}
			}
			// The JSON array is built here on the calling thread; only the string conversion and
			// settings write happen on the worker.
			TaskHandlers.getWorkerHandler().post(new SaveDocumentIdListTask(this, array));
		} catch (Exception e) {
			Logger.e(TAG, "setAddDocumentIdListCache()", e);
		}
	}

	/**
	 * Any non-null state change, whether sign-in or sign-out, clears the recorded ids.
	 */
	public void onEventMainThread(UserStateChangeEvent e) {
		if (e != null) {
			clearDocumentIdCache();
		}
	}
}
