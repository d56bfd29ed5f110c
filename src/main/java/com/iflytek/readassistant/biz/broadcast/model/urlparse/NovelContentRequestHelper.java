/*
 * Queues novel-and-chapter pairs as NovelChapterParseItem objects for ArticleReadable items that
 * are not yet readable, then parses them in one batch through a ContentParseDispatcher backed by
 * NovelContentDownloader. containsDocument checks the queue by chapter resource URL rather than by
 * object identity. Results go through NovelRequestCallback, which filters them before they reach
 * the caller.
 */
package com.iflytek.readassistant.biz.broadcast.model.urlparse;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.callback.ResultCallback;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParseDispatcher;
import com.iflytek.readassistant.biz.novel.chapter.NovelContentDownloader;
import com.iflytek.readassistant.biz.novel.model.NovelChapterParseItem;
import com.iflytek.readassistant.route.content.NovelItem;
import com.iflytek.readassistant.route.data.model.ChapterInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 小说内容请求辅助类
 *
 */
public final class NovelContentRequestHelper implements ArticleSource<NovelChapterParseItem> {
    // 小说文档集合
    private ArrayList<NovelChapterParseItem> pendingItems;
    // 小说解析分发器
    private ContentParseDispatcher<NovelChapterParseItem, NovelChapterParseItem> parser;

    /**
     * The parser is not created here; it stays null until the first fetchArticles call.
     */
    public NovelContentRequestHelper() {
        pendingItems = new ArrayList<>();
    }

    @Override
    public final void addDocument(ReadableItem readable) {
        if (readable instanceof ArticleReadable && !readable.isReadable()) {
            ArticleReadable commonReadable = (ArticleReadable) readable;
            NovelItem novelItem = commonReadable.getArticle();
            ChapterInfo chapterInfo = commonReadable.getChapterItem();
            // Both the novel and the chapter are needed to build a parse item; readables missing
            // either one are not queued.
            if (novelItem != null && chapterInfo != null) {
                // A new parse item is built on each call with no duplicate check, so queuing the
                // same chapter twice adds two entries.
                pendingItems.add(new NovelChapterParseItem(novelItem, chapterInfo));
            }
        }
    }

    @Override
    public final boolean hasPending() {
        return !CollectionUtils.isEmpty(pendingItems);
    }

    @Override
    public final boolean containsDocument(ReadableItem readable) {
        if (!(readable instanceof ArticleReadable)) {
            return false;
        }

        ArticleReadable coma = (ArticleReadable) readable;
        NovelItem novelItem = coma.getArticle();
        ChapterInfo chapterInfo = coma.getChapterItem();

        // A readable missing its novel or chapter could not have been queued, so it is reported as
        // absent.
        if (novelItem == null || chapterInfo == null) {
            return false;
        }

        // A linear scan that returns at the first queued item with an equal resource URL.
        for (NovelChapterParseItem parseItem : pendingItems) {
            if (StringUtils.equalsNullSafe(parseItem.getChapterInfo().getResUrl(),
                    chapterInfo.getResUrl())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void fetchArticles(ResultCallback<List<NovelChapterParseItem>> callback) {
        // Created lazily on the first fetch and then reused for every later batch.
        if (parser == null) {
            parser = new ContentParseDispatcher<>(new NovelContentDownloader());
        }
        Logger.d("NovelContentRequestHelper", "sendRequest()| parse content param= " + pendingItems);
        parser.parseContent(pendingItems, new NovelRequestCallback(this, callback));
        // The queue is emptied after the hand-off, so the next addDocument calls start a new
        // batch.
        pendingItems.clear();
    }
}
