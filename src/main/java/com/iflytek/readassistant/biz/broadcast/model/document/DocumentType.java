/*
 * Kinds of documents the broadcast module can read aloud; fromString maps a stored name back to a
 * constant.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

/**
 * <p>
 * Description: 文档类型
 */

public enum DocumentType {
    FEED_ARTICLE,

    FEED_ARTICLE_ALL,

    SEARCH_ARTICLE,

    SUBSCRIBE_ARTICLE,

    /**
     * 复制朗读
     */
    COPY_READ,

    AUDITION,

    FILE_DOC,

    ARTICLE_DOC,

    ARTICLE_DOC_ALL,

    HISTORY_DOC,

    MORNING_NEWS,

    COLUMN,

    COLUMN_HOT,

    COLUMN_ALL,

    COLUMN_DAY_LISTEN,

    HOT_EXPRESS_ALL,

    HOT_EXPRESS_SINGLE,

    HOT_EXPRESS_CURRENT_DAY,

    SHARE_LIST;

    /**
     * Case-insensitive name match, e.g. "copy_read" gives COPY_READ; null or an unknown name
     * returns null.
     */
    public static DocumentType fromString(String docTypeString) {
        if (docTypeString != null) {
            for (DocumentType d : DocumentType.values()) {
                if (d.name().equalsIgnoreCase(docTypeString)) {
                    return d;
                }
            }
        }

        return null;
    }
}
