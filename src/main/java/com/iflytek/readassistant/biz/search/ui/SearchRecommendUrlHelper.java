/*
 * Resolves the "more results" link for each search category. Each public getter passes a type
 * code, a preference key and a built-in default to one shared lookup. That lookup tries the server
 * config entry "search_recommend_url" first, then the local FLYSETTING preference, then the
 * default. The singleton holds no state, and the getters are static.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.core.preference.PreferenceStore;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 搜索更多结果链接帮助类
 */
public class SearchRecommendUrlHelper {
    private static SearchRecommendUrlHelper instance = null;

    public static SearchRecommendUrlHelper getInstance() {
        if (instance == null) {
            synchronized (SearchRecommendUrlHelper.class) {
                if (instance == null) {
                    instance = new SearchRecommendUrlHelper();
                }
            }
        }
        return instance;
    }

    private SearchRecommendUrlHelper() {

    }

    /**
     * 获取更多结果链接
     *
     * @param type     服务端配置中的类型
     * @param spKey    本地设置中的键
     * @param defValue 默认链接
     * @return 更多结果链接
     */
    private static String getRecommendUrl(String type, String spKey, String defValue) {
        // Starts from the default so every exit path has a value to return.
        String ret = defValue;
        // An empty type skips both the config and the preference and returns the default
        // unchanged.
        if (!TextUtils.isEmpty(type)) {
            String configKey = "search_recommend_url";
            String specValue = GlobalConfigHelper.getInstance().getConfigValue(configKey, null, null);
            try {
                // The config value is read as a JSON array of objects with "type" and "url"
                // fields. Any exception while parsing is logged, and the method falls through to
                // the preference lookup.
                JSONArray jsonArray = new JSONArray(specValue);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String typeStr = jsonObject.optString("type");
                    String urlStr = jsonObject.optString("url");
                    // The first matching entry with a non-empty url wins and returns at once, so
                    // the preference is not consulted. Example: for type "3" with entries [{type
                    // "3", url ""}, {type "3", url "X"}], the first entry is skipped for its empty
                    // url and "X" is returned.
                    if (type.equals(typeStr)) {
                        if (!TextUtils.isEmpty(urlStr)) {
                            ret = urlStr;
                            return ret;
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("SearchRecommendUrlHelp", "getArticleRecommendUrl()", e);
            }

            if (!TextUtils.isEmpty(spKey)) {
                // Reached when no config entry supplied a url. A stored preference overrides the
                // default, and the default is also its fallback when the key is absent.
                ret = PreferenceStore.getStore("FLYSETTING").getString(spKey, ret);
            }
        }
        return ret;
    }

    /**
     * 获取文稿推荐链接
     */
    public static String getArticleRecommendUrl() {
        // The type string is compared with each config entry's type field; the third argument is
        // the fallback link.
        return getRecommendUrl("1", "com.iflytek.readassistant.voicereader.KEY_SEARCH_RECOMMEND_URL_ARTICLE",
                "https://www.baidu.com/s?wd=");
    }

    /**
     * 获取订阅推荐链接
     */
    public static String getSubscribeRecommendUrl() {
        return getRecommendUrl("3", "com.iflytek.readassistant.voicereader.KEY_SEARCH_RECOMMEND_URL_SUB",
                "http://weixin.sogou.com/weixinwap?type=1&query=");
    }

    /**
     * 获取小说推荐链接
     */
    public static String getNovelRecommendUrl() {
        return getRecommendUrl("5", "com.iflytek.readassistant.voicereader.KEY_SEARCH_RECOMMEND_URL_NOVEL",
                "https://www.baidu.com/s?wd=");
    }
}
