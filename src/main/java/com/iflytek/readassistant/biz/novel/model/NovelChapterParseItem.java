/*
 * Holds one chapter that is waiting to be downloaded and parsed. The novel and the chapter are
 * fixed at construction, while the content stays null until setContent is called.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;

/**
 * 待下载解析的小说章节：所属小说、章节信息和取回的正文
 */
public final class NovelChapterParseItem {
    private final NovelItem novelItem;
    private final ChapterInfo chapterInfo;
    /**
     * Null until setContent stores the fetched text; this is the only field that can change after
     * construction.
     */
    private String content;

    public NovelChapterParseItem(NovelItem novelItem, ChapterInfo chapterInfo) {
        this.novelItem = novelItem;
        this.chapterInfo = chapterInfo;
    }

    public NovelItem getNovelItem() {
        return novelItem;
    }

    public ChapterInfo getChapterInfo() {
        return chapterInfo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        // Reports only whether content is set, never the chapter text itself.
        return "NovelChapterParseItem{chapterInfo=" + chapterInfo + ", hasContent=" + (content != null) + '}';
    }
}
