package com.iflytek.readassistant.biz.broadcast.model.document.item;

import com.iflytek.readassistant.route.content.MetaData;

/**
 * 文章条目，带来源元数据
 */
public final class ArticleDocumentItem extends DocumentItem {
    private final MetaData metaData;

    public ArticleDocumentItem(String title, MetaData metaData) {
        super(title);
        this.metaData = metaData;
    }

    public final MetaData getMetaData() {
        return metaData;
    }
}
