/*
 * Plain data holder for one document set: its id, title, creation and update times, and a
 * free-form extra string. All fields are read and written through getters and setters.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 文集表
 */

public class DocumentSetDbInfo {
    /**
     * Relation rows in DocumentSetItemRelationDbInfo carry a field of the same name holding this
     * id.
     */
    private String documentSetId;
    private String title;
    /**
     * Both time fields are boxed Longs and may be null.
     */
    private Long createTime;
    private Long updateTime;
    private String extra;

    /**
     * Leaves every field null; the five-argument constructor sets them all in declared order.
     */
    public DocumentSetDbInfo() { }

    public DocumentSetDbInfo(String documentSetId, String title, Long createTime, Long updateTime, String extra) {
        this.documentSetId = documentSetId;
        this.title = title;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.extra = extra;
    }

    public final String getDocumentSetId() {
        return documentSetId;
    }

    public final void setDocumentSetId(String documentSetId) {
        this.documentSetId = documentSetId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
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

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
