/*
 * Holds one document set's local id, server id, name, cover image, update time, sort value and
 * selection flag as a mutable bean that can be Java-serialized. Callers fill it through the
 * setters, and no value is validated. Identity rests on the local id alone: equals and hashCode
 * read only id. Two sets with the same id but different names, server ids or orders therefore
 * count as equal in hash sets and maps.
 */
package com.iflytek.readassistant.biz.data.model;

import java.io.Serializable;

/**
 * 博文集
 */
public final class DocumentSet implements Serializable {
    // 博文集id
    private String id;
    // 博文集在服务端的id
    private String mServerId;
    // 博文集名称
    private String name;
    // 博文集封面图
    private String imageUrl;
    // 更新时间
    private long updateTime;
    // 博文集排序值
    private long order = -1;

    // 是否是当前的选择
    private boolean isCurrentChoose;

    /**
     * 获取博文集id
     */
    public final String getDocumentId() {
        return id;
    }

    /**
     * 设置博文集id
     *
     * @param id 博文集id
     */
    public final void setDocumentId(String id) {
        this.id = id;
    }

    /**
     * 获取博文集在服务器上的id
     */
    public final String getServerId() {
        return mServerId;
    }

    /**
     * 设置博文集在服务器上的id
     * @param serverId 博文集在服务器的id
     */
    public final void setServerId(String serverId) {
        mServerId = serverId;
    }

    /**
     * 获取博文集名称
     */
    public final String getName() {
        return name;
    }

    /**
     * 设置博文集名称
     *
     * @param name 博文集名称
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * 获取博文集的封面图
     */
    public final String getImageUrl() {
        return imageUrl;
    }

    /**
     * 设置博文集封面图
     *
     * @param imageUrl 博文集封面图
     */
    public final void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * 获取更新时间
     */
    public final long getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置更新时间
     *
     * @param updateTime 更新时间
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取排序值
     * @return 返回排序值
     */
    public final long getOrder() {
        // Returns -1 until setOrder is called, because the field starts at -1 rather than Java's
        // default 0.
        return order;
    }

    /**
     * 设置排序值
     * @param order 排序值
     */
    public final void setOrder(long order) {
        this.order = order;
    }

    /**
     * 当前文档集是否为选择状态
     */
    public final boolean isCurrentChoose() {
        return isCurrentChoose;
    }

    /**
     * 设置当前文档集的选择状态
     *
     * @param isCurrentChoose 是否选择该文档集
     */
    public final void setCurrentChoose(boolean isCurrentChoose) {
        this.isCurrentChoose = isCurrentChoose;
    }

    /**
     * Only the local id decides equality, so changing server id, name, order or the choose flag
     * does not move an instance within a hash set or map.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes, so only another DocumentSet can ever match.
        if (o == null || getClass() != o.getClass()) return false;

        DocumentSet that = (DocumentSet) o;

        // Null-safe comparison: two sets whose ids are both null are equal, and a null id never
        // equals a non-null one.
        return id != null ? id.equals(that.id) : that.id == null;
    }

    @Override
    public final int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals treating all null-id
        // sets as equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // Prints every field, including the server id and selection flag, which equals ignores.
        return "DocumentSet{" +
                "id='" + id + '\'' +
                ", serverId='" + mServerId + '\'' +
                ", name='" + name + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", updateTime=" + updateTime +
                ", order=" + order +
                ", isCurrentChoose=" + isCurrentChoose +
                '}';
    }
}
