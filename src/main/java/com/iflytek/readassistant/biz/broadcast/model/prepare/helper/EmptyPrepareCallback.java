/*
 * A DocumentListener that ignores every document change, for callers that must pass a listener but
 * want no notifications.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare.helper;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.broadcast.model.callback.DocumentListener;

import java.util.List;

/**
 * 内容准备空回调
 */
public final class EmptyPrepareCallback implements DocumentListener {

    /**
     * Left empty on purpose; the state, document and item are all ignored.
     */
    @Override
    public final void onDocumentChanged(int state, List<ReadableItem> document, ReadableItem item) {

    }
}
