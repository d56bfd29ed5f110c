/*
 * Keeps an in-memory map from novel id to a weakly referenced chapter list, so a cached list stays
 * reachable only while other code still holds a strong reference to it.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * 小说目录缓存<br>
 *   小说章节信息存放在文件中，另外做一个弱引用缓存方便使用<br>
 */
public final class NovelChapterCache {
    private static HashMap<String, WeakReference<List<ChapterInfo>>> chapterCache = new HashMap<>();

    /**
     * 保存目录
     *
     * @param novelId
     * @param chapterList
     */
    public static void putChapters(String novelId, List<ChapterInfo> chapterList) {
        // Empty ids and empty lists are not cached, so later lookups for them return null and
        // loadChapterList reads the file instead.
        if (StringUtils.isEmpty(novelId) || CollectionUtils.isEmpty(chapterList)) {
            return;
        }
        chapterCache.put(novelId, new WeakReference<List<ChapterInfo>>(chapterList));
    }

    /**
     * 获取目录
     *
     * @param novelId
     * @return
     */
    public static List<ChapterInfo> getChapters(String novelId) {
        if (StringUtils.isEmpty(novelId)) {
            return null;
        }
        WeakReference<List<ChapterInfo>> weak = chapterCache.get(novelId);
        // Null both when no entry exists and when the referenced list has already been garbage
        // collected.
        return weak == null ? null : weak.get();
    }

}
