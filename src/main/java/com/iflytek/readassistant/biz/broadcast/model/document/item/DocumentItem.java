/*
 * Base class of the play-list items: it holds one title, which the subclass constructor sets once.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

/**
 * 播报统计用的文档条目
 */
public abstract class DocumentItem {
    private final String title;

    protected DocumentItem(String title) {
        this.title = title;
    }

    public final String getTitle() {
        return title;
    }
}
