/*
 * An item holding only a title, which is passed straight to the base class.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

/**
 * 纯文本条目（无来源）
 */
public final class TextDocumentItem extends DocumentItem {
    public TextDocumentItem(String title) {
        super(title);
    }
}
