/*
 * Represents one play-list entry: the article's origin id, update time, route source, metadata and
 * a remark. Identity is the origin id alone, so equals and hashCode ignore the other fields and
 * one article occupies one slot in hash-based collections. Play progress is not stored on the
 * item. getPlayProgress asks the MetaDataUpdateHelper singleton for the score keyed by originId
 * each time it is called.
 */
package com.iflytek.readassistant.biz.data.model;

import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.route.content.MetaData;
import com.iflytek.readassistant.route.content.RouteSource;

import java.io.Serializable;

/**
 * 播放列表条目，关联博文的id、更新时间、来源及元数据
 */
public final class PlayListItem implements Serializable {
    // 原始博文的id
    private String originId;
    // 记录博文的更新时间
    private long updateTime;
    // 记录博文的来源
    private RouteSource source;
    // 记录博文的元数据信息
    private MetaData metaData;
    // 备注信息
    private String remark;
    /**
     * 获取博文的id值
     */
    public final String getOriginId() {
        return originId;
    }

    /**
     * 设置博文的id信息
     *
     * @param originId 博文的id
     */
    public final void setOriginId(String originId) {
        this.originId = originId;
    }

    /**
     * 获取博文的元数据信息
     */
    public final MetaData getMetaData() {
        return metaData;
    }

    /**
     * 设置博文的元数据信息
     *
     * @param metaData 博文的元数据对象
     */
    public final void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    /**
     * 获取记录的更新时间
     */
    public final long getUpdateTime() {
        return updateTime;
    }

    /**
     * 设置记录的更新时间
     *
     * @param updateTime 记录的更新时间
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 获取备注信息
     */
    public final String getRemark() {
        return remark;
    }

    /**
     * 设置备注信息
     * @param remark 备注信息
     */
    public final void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 获取关联的文章来源信息
     *
     * @return 博文的来源信息
     */
    public final RouteSource getSource() {
        return source;
    }

    /**
     * 设置博文的来源
     *
     * @param source 博文来源
     */
    public final void setSource(RouteSource source) {
        this.source = source;
    }

    /**
     * 获取博文元数据中的标题，元数据为空时返回null
     */
    public final String getMetaDataText() {
        // Null-safe: returns null when no metadata has been set, otherwise the metadata's current
        // title.
        return metaData == null ? null : metaData.getTitle();
    }

    /**
     * 获取该博文的朗读进度
     */
    public final double getPlayProgress() {
        // Read from the helper on every call and never cached here, so it reflects the helper's
        // state at call time. The lookup key is this item's originId.
        return MetaDataUpdateHelper.getInstance().getScore(originId);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PlayListItem playItem = (PlayListItem) o;
        // Two items whose origin ids are both null compare equal.
        return originId != null ? originId.equals(playItem.originId) : playItem.originId == null;
    }

    @Override
    public final int hashCode() {
        // A null origin id hashes to 0, consistent with equals.
        return originId != null ? originId.hashCode() : 0;
    }

    @Override
    public final String toString() {
        // The remark field is not included in this string.
        return "PlayListItem{" +
                "mOriginId='" + originId + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mSource=" + source +
                ", mMetaData=" + metaData +
                '}';
    }
}
