/*
 * Describes one source document: origin id, title, full text, source URL, media info, reading
 * progress, creation time, speaker, read flag, raw origin data and an extra string. A transient
 * payload carries in-memory attachments. It is a Serializable bean with plain accessors and no
 * JSON conversion, and toString prints every field except the payload.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

import com.iflytek.readassistant.route.data.model.MediaInfo;

/**
 * @ Description: 原始资源信息
 */
public final class MetaData implements Serializable {
    /**
     * 原文ID号
     */
    private String originId;

    /**
     * 标题
     */
    private String title;

    /**
     * 正文内容
     */
    private String content;

    /**
     * 原文链接
     */
    private String contentUrl;

    /**
     * 媒体信息
     */
    private MediaInfo mediaInfo;

    /**
     * 朗读进度百分比
     */
    private double broadcastPercent;

    /**
     * 文章创建时间
     */
    private long createTime;

    /**
     * 说话人
     */
    private SpeakerInfo speaker;

    /**
     * 文章是否已读
     */
    private boolean isReaded;

    /**
     * 原始扩展字段
     */
    private String originData;



    /**
     * 扩展字段
     */
    private String extra;

    /**
     * 携带数据的载体
     */
    private transient Object payload;

    public final String getOriginId() {
        return originId;
    }

    public final void setOriginId(String originId) {
        this.originId = originId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getContentUrl() {
        return contentUrl;
    }

    public final void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public final MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public final void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public final void setOriginData(String originData) {
        this.originData = originData;
    }

    /**
     * broadcastPercent holds whatever value the setter is given; nothing here clamps it to a
     * range.
     */
    public final double getBroadcastPercent() {
        return broadcastPercent;
    }

    public final void setBroadcastPercent(double broadcastPercent) {
        this.broadcastPercent = broadcastPercent;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final SpeakerInfo getSpeaker() {
        return speaker;
    }

    public final void setSpeaker(SpeakerInfo speaker) {
        this.speaker = speaker;
    }

    /**
     * isReaded is false until setReaded is called.
     */
    public final boolean isReaded() {
        return isReaded;
    }

    public final void setReaded(boolean mIsReaded) {
        this.isReaded = mIsReaded;
    }

    public final String getOriginData() {
        return originData;
    }

    public final String getExtra() {
        return extra;
    }

    /**
     * payload is transient, so it comes back null after Java serialization and deserialization.
     * Every other field travels with the object, which requires MediaInfo and SpeakerInfo to be
     * Serializable whenever those fields are set.
     */
    public final Object getPayload() {
        return payload;
    }

    public final void setPayload(Object payload) {
        this.payload = payload;
    }

    @Override
    public final String toString() {
        // The full content text is included, so the string grows with the length of the document.
        return "MetaData{"
                + "originId='" + originId + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", contentUrl='" + contentUrl + '\'' +
                ", mediaInfo=" + mediaInfo +
                ", broadcastPercent=" + broadcastPercent +
                ", createTime=" + createTime +
                ", speaker=" + speaker +
                ", isReaded=" + isReaded +
                ", originData='" + originData + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
