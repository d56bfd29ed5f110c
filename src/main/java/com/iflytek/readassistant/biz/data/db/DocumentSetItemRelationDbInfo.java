/*
 * Plain data holder for one row that pairs a document set id with an item id. Each row also
 * carries a type string, a sort order and extra text, all exposed through getters and setters.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 文集文章关系表
 */

public class DocumentSetItemRelationDbInfo {

    private String relationId;
    /**
     * Holds the same kind of id as DocumentSetDbInfo.documentSetId, and itemId the same kind as
     * DocumentItemDbInfo.itemId.
     */
    private String documentSetId;
    private String itemId;
    private String type;
    /**
     * Boxed Long, so it can be null. Any sort on it must handle null, since unboxing a null throws
     * NullPointerException.
     */
    private Long sortOrder;
    private String extra;

    public DocumentSetItemRelationDbInfo() {}

    /**
     * Five of the six parameters are Strings assigned by position, so mixing up documentSetId and
     * itemId compiles silently.
     */
    public DocumentSetItemRelationDbInfo(String relationId, String documentSetId, String itemId, String type, Long sortOrder, String extra) {
        this.relationId = relationId;
        this.documentSetId = documentSetId;
        this.itemId = itemId;
        this.type = type;
        this.sortOrder = sortOrder;
        this.extra = extra;
    }

    public final String getRelationId() {
        return relationId;
    }

    public final void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public final String getDocumentSetId() {
        return documentSetId;
    }

    public final void setDocumentSetId(String documentSetId) {
        this.documentSetId = documentSetId;
    }

    public final String getItemId() {
        return itemId;
    }

    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final Long getSortOrder() {
        return sortOrder;
    }

    public final void setSortOrder(Long sortOrder) {
        this.sortOrder = sortOrder;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
