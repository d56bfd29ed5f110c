package com.iflytek.readassistant.biz.listenfavorite.ui.document;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;

import java.util.List;

/**
 * 播报对象直接的辅助类。
 */
public final class DocumentParseResult {
    // 可播报文档列表
    public List<ReadableItem> documents;
    // 选中在documents中下标
    public int selectedIndex;

    // 当前文档
    public ReadableItem currentDocument;
}
