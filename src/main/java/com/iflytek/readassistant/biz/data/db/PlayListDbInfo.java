/*
 * Plain data holder for one play list: an id, a name, a creation time and an extra string, each
 * exposed through a getter and setter.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 播放队列表
 */

public class PlayListDbInfo {
    private String playListId;
    private String name;
    /**
     * Boxed Long; null is possible.
     */
    private Long createTime;
    private String extra;

    public PlayListDbInfo() {}

    /**
     * Sets all four fields in declared order; the no-argument constructor leaves them null.
     */
    public PlayListDbInfo(String playListId, String name, Long createTime, String extra) {
        this.playListId = playListId;
        this.name = name;
        this.createTime = createTime;
        this.extra = extra;
    }

    public final String getPlayListId() {
        return playListId;
    }

    public final void setPlayListId(String playListId) {
        this.playListId = playListId;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
