/*
 * Prepares novel chapter text, using NovelChapterParseItem results from NovelContentRequestHelper.
 * An ArticleReadable matches a parse item when the two chapter resource URLs are equal. Writing
 * sets the parsed text on the readable's chapter item. Unlike the article helpers, nothing is
 * passed to MetaDataUpdateHelper.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.prepare.AbstractPrepareStrategy;
import com.iflytek.readassistant.biz.broadcast.model.callback.ArticleSource;
import com.iflytek.readassistant.biz.broadcast.model.urlparse.NovelContentRequestHelper;
import com.iflytek.readassistant.biz.novel.model.NovelChapterParseItem;
import com.iflytek.ys.core.util.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 小说章节的期望内容准备辅助类
 *
 */
public final class NovelChapterContentPrepareHelper
        extends AbstractPrepareStrategy {

    @Override
    protected final ArticleSource<NovelChapterParseItem> createDataLoader() {
        return new NovelContentRequestHelper();
    }

    @Override
    protected final boolean isReadableMatch(ReadableItem absReadable, Object param) {
        boolean isMatch = false;
        NovelChapterParseItem parseItem = (NovelChapterParseItem) param;
        // A parse item without chapter info has no resource URL to compare, so it can never match.
        if (parseItem == null || parseItem.getChapterInfo() == null) {
            Logger.d(getLogTag(), "isReadableMatch()| article info is null");
            return false;
        }
        // Only ArticleReadable carries chapter info; other readable types return false.
        if (absReadable instanceof ArticleReadable) {
            ArticleReadable readable = (ArticleReadable) absReadable;
            // A readable with no chapter item cannot be compared and stays unmatched.
            if (readable.getChapterItem() != null) {
                // The match uses only the resource URL; the novel item is not compared, so two
                // novels with the same chapter URL would match each other.
                isMatch = StringUtils.equalsNullSafe(readable.getChapterItem().getResUrl(),
                        parseItem.getChapterInfo().getResUrl());
            }
        }
        return isMatch;
    }

    @Override
    protected final void writeContent(ReadableItem absReadable, Object param) {
        NovelChapterParseItem parseItem = (NovelChapterParseItem) param;
        Logger.d(getLogTag(),
                "writeContentToReadable()| absReadable= " + absReadable + " parseItem= " + parseItem);
        // The guard requires a novel item on the parse item, even though only its content is
        // written below.
        if (absReadable instanceof ArticleReadable && parseItem != null
                && parseItem.getNovelItem() != null) {
            ArticleReadable readable = (ArticleReadable) absReadable;
            // Only the chapter item receives the parsed text; the readable's other state is left
            // as it is.
            readable.getChapterItem().setContent(parseItem.getContent());
        }
    }

    @Override
    protected final String getLogTag() {
        return "NovelChapterContentPrepareHelper";
    }
}
