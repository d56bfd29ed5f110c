/*
 * Converts stored documents and analyzed novels into ReadableItem instances for the play list. A
 * single document becomes one CommonReadable over a new PlayListItem, and a novel becomes one
 * ArticleReadable per chapter, all sharing the same novel and analyzer. getReadIndex turns the
 * novel's saved progress into a start position in that chapter list.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.data.model.PlayListItem;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentAnalyzer;
import com.iflytek.readassistant.route.data.model.BroadcastProgress;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.readassistant.route.content.DocumentItem;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public final class ReadableConvertHelper {

    /**
     * 将文章转换为播单条目
     *
     * @param documentItem 文章信息
     * @return 播单条目信息
     */
    public static ReadableItem parseArticleItem(DocumentItem documentItem) {
        if (documentItem == null) {
            Logger.debug("DocumentInfoConvertHelper", "parseArticleItem()| param is null");
            return null;
        }
        // Only origin id, metadata, update time and source are copied; other PlayListItem fields
        // keep their defaults.
        PlayListItem playListItem = new PlayListItem();
        playListItem.setOriginId(documentItem.getOriginId());
        playListItem.setMetaData(documentItem.getMetaData());
        playListItem.setUpdateTime(documentItem.getUpdateTime());
        playListItem.setSource(documentItem.getSource());

        return new CommonReadable(playListItem);
    }

    /**
     * 将小说中的章节转换为播单条目
     *
     * @param article 小说基本信息
     * @param chapterList 小说的章节信息
     * @return 可朗读条目列表
     */
    public static List<ReadableItem> parseArticleReadables(NovelItem article,
															DocumentAnalyzer chapterList) {
        // Only the novel is checked; chapterList must be non-null because its segments are read
        // directly.
        if (article == null) {
            return null;
        }

        return buildReadables(article, chapterList.getSegments(), chapterList);
    }

    /**
     * 根据小说的章节内容创建朗读条目信息
     *
     * @param article 小说的基本信息
     * @param chapterList 小说的章节信息
     * @param readableChapters 需要创建朗读条目的章节位置信息
     * @return 可朗读条目列表
     */
    public static List<ReadableItem> buildReadables(NovelItem article,
            										List<ChapterInfo> readableChapters,
													DocumentAnalyzer chapterList) {
        // Null rather than an empty list comes back when nothing can be built, so callers must
        // test for null.
        if (article == null || CollectionUtils.isEmpty(readableChapters)) {
            return null;
        }

        // 章节索引是返回的条目数组的索引
        List<ReadableItem> items = new ArrayList<ReadableItem>();
        int total = readableChapters.size();
        for (int chapterIndex = 0; chapterIndex < total; ++chapterIndex) {
            ChapterInfo chapterItem = readableChapters.get(chapterIndex);
            // Each chapter gets its own readable, and both setters run before it is added, because
            // ArticleReadable's getters read the chapter and the analyzer.
            ArticleReadable articleReadable = new ArticleReadable(article);
            articleReadable.setChapterItem(chapterItem);
            articleReadable.setChapterList(chapterList);
            items.add(articleReadable);
        }
        return items;
    }

    /**
     * 获取当前文章的阅读进度
     *
     * @param article 文章基本信息
     * @return 当前阅读进度在列表中的位置
     */
    public static int getReadIndex(NovelItem article) {
        int readePosition = 0;
        if (article != null) {
            BroadcastProgress progress = article.getBroadcastProgressInfo();
            // A progress of exactly 1 means finished, so reading restarts at 0. Otherwise the
            // stored chapter index is returned, e.g. index 7.
            if (progress != null && progress.getProgress() != 1) {
                readePosition = progress.getCurrentPageIndex();
            }
        }
        return readePosition;
    }

}
