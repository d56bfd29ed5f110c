/*
 * Holds one listen entry: server and client ids, source, a nested ArticleInfo, a sort order and an
 * update time. It is a Serializable bean with no JSON conversion, and it shares its first four
 * fields with ListenFolderItem.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

public final class ListenItem implements Serializable {
    private String itemSid;
    private String itemCid;
    private String source;

    /**
     * 条目信息
     */
    private ArticleInfo articleInfo;

    /**
     * 条目排序
     */
    private long order = -1;

    private long updateTime;

    public final String getItemSid() {
        return itemSid;
    }

    public final void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public final String getItemCid() {
        return itemCid;
    }

    public final void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public final String getSource() {
        return source;
    }

    public final void setSource(String source) {
        this.source = source;
    }

    /**
     * Java serialization of an item with a non-null articleInfo succeeds only if ArticleInfo is
     * itself Serializable.
     */
    public final ArticleInfo getArticleInfo() {
        return articleInfo;
    }

    public final void setArticleInfo(ArticleInfo articleInfo) {
        this.articleInfo = articleInfo;
    }

    /**
     * order starts at -1 and stays there until setOrder assigns a value; updateTime likewise stays
     * 0 until set.
     */
    public final long getOrder() {
        return order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public final String toString() {
        return "ListenItem{"
                + "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticleInfo=" + articleInfo +
                ", mOrder=" + order +
                ", mUpdateTime=" + updateTime +
                '}';
    }
}
