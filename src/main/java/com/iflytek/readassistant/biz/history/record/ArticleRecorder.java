/*
 * Keeps a JSON array of recently opened articles in the FLYSETTING store, newest first, capped at
 * 100 entries, with one entry per article id. Each record call reads the saved array and puts a
 * fresh record at the front. It then copies the old entries after it, skipping the same id, and
 * writes the whole array back as one string.
 */
package com.iflytek.readassistant.biz.history.record;

import com.iflytek.readassistant.route.content.ArticleInfo;
import com.iflytek.ys.core.settings.Settings;
import com.iflytek.ys.core.settings.SettingsStore;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章阅读记录：最近打开的文章（id、标题、地址、时间）按时间倒序保存，最多 100 篇，同一篇只保留最新一次。
 */
public final class ArticleRecorder {
    private static final String TAG = "ArticleRecorder";
    private static final String KEY_ARTICLE_HISTORY = "com.iflytek.readassistant.voicereader.KEY_ARTICLE_HISTORY";
    private static final int MAX_COUNT = 100;

    public void record(ArticleInfo articleInfo) {
        // An article without an id is not recorded, since the id is what duplicates are matched
        // on.
        if (articleInfo == null || StringUtils.isEmpty(articleInfo.getArticleId())) {
            return;
        }
        // The read, rebuild and write run under one class-wide lock, so two calls cannot both
        // start from the same old array and lose one entry.
        synchronized (ArticleRecorder.class) {
            Settings settings = SettingsStore.getSettings("FLYSETTING");
            try {
                String saved = settings.getString(KEY_ARTICLE_HISTORY);
                JSONArray old = StringUtils.isEmpty(saved) ? new JSONArray() : new JSONArray(saved);
                JSONArray records = new JSONArray();
                JSONObject record = new JSONObject();
                record.put("id", articleInfo.getArticleId());
                record.putOpt("title", articleInfo.getTitle());
                record.putOpt("url", articleInfo.getContentUrl());
                record.put("time", System.currentTimeMillis());
                records.put(record);
                // The cap of 100 counts the new record. With 100 old entries and none for this id,
                // the first 99 are kept and the oldest is dropped.
                for (int i = 0; i < old.length() && records.length() < MAX_COUNT; i++) {
                    JSONObject item = old.optJSONObject(i);
                    // Entries that are not objects, and the earlier record of this same id, are
                    // left out. Reopening an article therefore moves it to the front.
                    if (item != null && !articleInfo.getArticleId().equals(item.optString("id"))) {
                        records.put(item);
                    }
                }
                settings.putString(KEY_ARTICLE_HISTORY, records.toString());
            } catch (JSONException e) {
                // A saved value that does not parse as a JSON array ends here before anything is
                // written, so the stored history stays as it was.
                Logger.error(TAG, "record()| error", e);
            }
        }
    }
}
