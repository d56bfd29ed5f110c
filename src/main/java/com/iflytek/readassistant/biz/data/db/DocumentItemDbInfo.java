/*
 * Plain data holder for one article row: two ids, title, url, two timestamps and content. content
 * has a getter but no setter, so it can only be filled through the seven-argument constructor.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 文章表
 */

public class DocumentItemDbInfo {

    private String itemId;
    private String documentId;
    private String title;
    private String url;
    /**
     * Boxed Long, so it may be null; unboxing a null into a long throws NullPointerException.
     */
    private Long createTime;
    private Long updateTime;
    private String content;

    /**
     * Leaves every field null.
     */
    public DocumentItemDbInfo() {}

    /**
     * Arguments are assigned positionally. The first four and the last are all Strings, so swapped
     * arguments compile without complaint.
     */
    public DocumentItemDbInfo(String itemId, String documentId, String title, String url, Long createTime, Long updateTime, String content) {
        this.itemId = itemId;
        this.documentId = documentId;
        this.title = title;
        this.url = url;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.content = content;
    }

    public final String getItemId() {
        return itemId;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final String getDocumentId() {
        return documentId;
    }

    public final void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final Long getUpdateTime() {
        return updateTime;
    }

    public final void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }

    public final String getContent() {
        return content;
    }
}
