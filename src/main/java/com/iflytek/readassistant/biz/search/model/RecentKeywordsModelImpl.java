/*
 * Keeps a most-recent-first list of search keywords, capped at six, and mirrors it as a JSON array
 * in the settings store. The constructor picks the settings key from the mode and loads the saved
 * list. Every addKeyword and clear rewrites the whole array, and getKeywords hands out a copy so
 * callers cannot change the held list.
 */
package com.iflytek.readassistant.biz.search.model;

import com.iflytek.readassistant.biz.search.ui.recent.RecentKeyword;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 最近搜索关键字model实现类
 */
final class RecentKeywordsModelImpl implements RecentKeywordsModel {
	/** 最多显示关键字数量*/
	private static int maxSize = 6;
	private String settingsKey;

	private ArrayList<RecentKeyword> keywords;
	
	/** 表示是最近搜索关键字，值为1*/
	private int type = SearchMode.KEYWORD_MODE;

	/**
	 * type chooses the settings key and is returned by getType. Web mode uses the web key, and any
	 * other value uses the plain key.
	 */
	public RecentKeywordsModelImpl(int type) {
		this.type = type;
		keywords = new ArrayList<RecentKeyword>();
		// Web mode and keyword mode use separate keys, so the two lists never overwrite each
		// other.
		settingsKey = SearchMode.WEB_MODE == type ? "settings_search_web_key_words" : "settings_search_key_words";
		List<RecentKeyword> cache = loadCache();
		if (cache != null) {
			keywords.addAll(cache);
		}
	}

	@Override
	public final List<RecentKeyword> getKeywords() {
		return new ArrayList<RecentKeyword>(keywords);
	}

	@Override
	public final void addKeyword(RecentKeyword keyword) {
		if (keyword != null) {
			// A repeated keyword moves to the front instead of being duplicated, which relies on
			// RecentKeyword equality. With [a,b,c,d,e,f], adding c gives [c,a,b,d,e,f], while
			// adding a new g drops f and gives [g,a,b,c,d,e].
			if (keywords.contains(keyword)) {
				keywords.remove(keyword);
			}
			if (keywords.size() >= maxSize) {
				keywords.remove(keywords.size() - 1);
			}
			keywords.add(0, keyword);
			saveListToCache(keywords);
		}
	}

	@Override
	public final void clear() {
		keywords.clear();
		saveListToCache(keywords);
	}

	/**
	 * 从settings读取缓存
	 */
	private List<RecentKeyword> loadCache() {
		Logger.d("RecentSearchKeywordsModelImpl", "loadCache()");
		String cacheJson = SettingsStore.getInstance("FLYSETTING").getString(settingsKey);

		List<RecentKeyword> cacheList;
		// With no saved value this returns null, which the constructor skips; a parse failure
		// keeps the entries read before it.
		if (StringUtils.isEmpty(cacheJson)) {
			Logger.d("RecentSearchKeywordsModelImpl",
					"loadCache()| settings is null, not load cache");
			cacheList = null;
		} else {
			cacheList = new ArrayList<RecentKeyword>();
			try {
				JSONArray array = new JSONArray(cacheJson);
				for (int i = 0; i < array.length(); i++) {
					JSONObject object = array.optJSONObject(i);
					RecentKeyword model = new RecentKeyword();
					model.fromJson(object);
					cacheList.add(model);
				}
			} catch (Exception e) {
				Logger.e("RecentSearchKeywordsModelImpl", "loadCache()| error happened", e);
			}
		}
		return cacheList;
	}

	/**
	 * 保存list到缓存
	 */
	private void saveListToCache(List<RecentKeyword> keywords) {
		try {
			JSONArray jsonArray = new JSONArray();
			for (int i = 0; i < keywords.size(); i++) {
				jsonArray.put(keywords.get(i).toJson());
			}
			// A write failure is only logged, so the in-memory list can differ from the stored
			// one.
			SettingsStore.getInstance("FLYSETTING").setString(settingsKey, jsonArray.toString());
		} catch (Exception e) {
			Logger.e("RecentSearchKeywordsModelImpl", "saveListToCache()| error happened", e);
		}
	}
	
	@Override
	public int getType() {
		return type;
	}

}
