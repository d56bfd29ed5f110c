package com.iflytek.readassistant.business.search;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;

/**
 * 搜索配置
 *
 */
public class SearchConfigManager {
	private static SearchConfigManager instance = null;

	private SearchConfigManager() {
	}

	public static SearchConfigManager getInstance() {
		if (instance == null) {
			synchronized (SearchConfigManager.class) {
				if (null == instance) {
					instance = new SearchConfigManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 搜索框默认提示: the global config's hot search word, or null when the config has none.
	 */
	public String getDefaultHint() {
		return GlobalConfigHelper.getConfigValue("hot_search_key_word",
				"com.iflytek.readassistant.voicereader.business.search.KEY_HOT_WORD", null);
	}
}
