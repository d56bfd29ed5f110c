/*
 * Pairs an ArticleInfo with an origin id and a free-form extra string. It implements neither
 * JsonSerializable nor Serializable, and toString prints all three fields, using the article's own
 * toString.
 */
package com.iflytek.readassistant.route.content;

/**
 * @ Description: 元文章信息
 */
public final class MetaArticleInfo {
    /**
     * 原文ID号
     */
    private String originId;

    /**
     * 文章信息
     */
    private ArticleInfo articleInfo;

    /**
     * 扩展字段
     */
    private String extra;

    public final String getOriginId() {
        return originId;
    }

    public final void setOriginId(String originId) {
        this.originId = originId;
    }

    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public final String toString() {
        return "MetaArticleInfo{"
                + "originId='" + originId + '\'' +
                ", articleInfo=" + articleInfo +
                ", extra='" + extra + '\'' +
                '}';
    }
}
