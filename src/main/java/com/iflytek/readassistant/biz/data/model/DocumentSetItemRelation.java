/*
 * Links one item to one document set by their ids, and records the item's position in that set
 * plus two server-side ids. It is a plain mutable bean with no validation. Unlike DocumentSet it
 * does not implement Serializable. Equality and hashing use only the pair (setId, itemId), so
 * relation id, server ids and order are ignored. Two relations placing the same item in the same
 * set collapse to one entry in a HashSet.
 */
package com.iflytek.readassistant.biz.data.model;

/**
 * 某个博文集下的博文条目，使用setId和itemId与博文集及博文条目进行关联
 */

public final class DocumentSetItemRelation {
    // 关联的id
    private String relationId;
    // 博文集id
    private String setId;
    // 博文条目id
    private String itemId;
    // 在服务器上的id
    private String serverId;
    // 在博文集中的位置
    private long order;
    // 额外的服务端id
    private String extraServerId;

    /**
     * 获取关联的id
     */
    public final String getRelationId() {
        return relationId;
    }

    /**
     * 设置关联的id
     *
     * @param relationId 关联的id
     */
    public final void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    /**
     * 获取关联的博文集id
     */
    public final String getSetId() {
        return setId;
    }

    /**
     * 设置关联的博文集id
     *
     * @param setId 博文集id
     */
    public final void setSetId(String setId) {
        this.setId = setId;
    }

    /**
     * 获取博文条目的id
     */
    public final String getItemId() {
        return itemId;
    }

    /**
     * 设置关联的博文条目id
     *
     * @param itemId 博文条目id
     */
    public final void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * 获取关联的博文条目在服务端的id
     */
    public final String getServerId() {
        return serverId;
    }

    /**
     * 设置关联的博文条目在服务端的id
     *
     * @param serverId id
     */
    public final void setServerId(String serverId) {
        this.serverId = serverId;
    }

    /**
     * 获取关联的条目在本地博文集的排序位置
     */
    public final long getOrder() {
        // Returns 0 until setOrder is called, since this field has no initializer, unlike
        // DocumentSet's -1.
        return order;
    }

    /**
     * 设置关联的条目在本地博文集的排序位置
     *
     * @param sort 排序位置
     */
    public final void setOrder(long sort) {
        this.order = sort;
    }

    /**
     * 获取额外的服务端id
     */
    public final String getExtraServerId() {
        return extraServerId;
    }

    /**
     * 设置额外的id
     *
     * @param extraServerId 服务端额外的id
     */
    public final void setExtraServerId(String extraServerId) {
        this.extraServerId = extraServerId;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DocumentSetItemRelation relation = (DocumentSetItemRelation) o;
        // Both ids must match. Each is compared null-safely, so relations with null setId and the
        // same itemId are equal.
        return (setId != null ? setId.equals(relation.setId) : relation.setId == null) &&
                (itemId != null ? itemId.equals(relation.itemId) : relation.itemId == null);
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination over the same two fields equals uses; null parts
        // contribute 0. Example: setId hash 2 and itemId hash 5 give 31*2+5 = 67.
        int result = setId != null ? setId.hashCode() : 0;
        result = 31 * result + (itemId != null ? itemId.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The relation id is printed under the label id and without quotes, unlike the string
        // fields after it.
        return "DocumentSetItemRelation{" +
                "id=" + relationId +
                ", setId='" + setId + '\'' +
                ", itemId='" + itemId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", order=" + order +
                ", extraServerId='" + extraServerId + '\'' +
                '}';
    }
}
