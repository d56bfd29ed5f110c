/*
 * Exposes the item DocumentManager is reading as a DocumentItem. Each call builds a new item from
 * the current ReadableItem: an ArticleDocumentItem with title, metadata and source when the source
 * PlayListItem has metadata, and otherwise a TextDocumentItem holding only the title.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.TextDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.model.PlayListItem;

/**
 * 播报统计看到的当前文档：由DocumentManager的当前条目得出
 */
public final class BroadcastManager {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final BroadcastManager INSTANCE = new BroadcastManager();

    public static BroadcastManager getInstance() {
        return INSTANCE;
    }

    private BroadcastManager() {
    }

    /**
     * 有来源元数据的条目为文章条目，否则为文本条目；没有当前条目时为null
     */
    public final DocumentItem getCurrentDocument() {
        ReadableItem readable = DocumentManager.getInstance().getCurrentReadable();
        if (readable == null) {
            return null;
        }
        PlayListItem source = readable.getSourceItem();
        if (source != null && source.getMetaData() != null) {
            return new ArticleDocumentItem(readable.getTitle(), source.getMetaData(), source.getSource());
        }
        return new TextDocumentItem(readable.getTitle());
    }

    /**
     * 历史条目播报（不计入统计）；当前只播报播单条目
     */
    public final DocumentItem getHistoryItem() {
        // Always null, whatever is playing.
        return null;
    }
}
