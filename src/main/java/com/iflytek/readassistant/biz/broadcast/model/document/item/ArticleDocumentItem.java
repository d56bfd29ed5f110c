package com.iflytek.readassistant.biz.broadcast.model.document.item;

import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;

/**
 * A play-list item with metadata; the statistics read its origin id and origin type (the route
 * source of the play-list item).
 */
public final class ArticleDocumentItem extends DocumentItem {
    private final DocumentMeta metaData;

    public ArticleDocumentItem(String title, MetaData metaData, RouteSource source) {
        super(title);
        this.metaData = new DocumentMeta(metaData.getOriginId(), source);
    }

    public final DocumentMeta getMetaData() {
        return metaData;
    }

    /** Origin id and origin type of the document */
    public static final class DocumentMeta {
        private final String originId;
        private final RouteSource originType;

        DocumentMeta(String originId, RouteSource originType) {
            this.originId = originId;
            this.originType = originType;
        }

        public final String getOriginId() {
            return originId;
        }

        public final RouteSource getOriginType() {
            return originType;
        }
    }
}
