/*
 * Plain data holder for one history entry: an id, a title, the last read time and an extra string,
 * each exposed through a getter and setter.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 历史记录表
 */

public class HistoryListDbInfo {
    private String historyId;
    private String title;
    /**
     * Boxed Long that may be null. Ordering entries by it must treat null separately.
     */
    private Long lastReadTime;
    private String extra;

    public HistoryListDbInfo() {}

    /**
     * Sets all four fields in declared order; the no-argument constructor leaves them null.
     */
    public HistoryListDbInfo(String historyId, String title, Long lastReadTime, String extra) {
        this.historyId = historyId;
        this.title = title;
        this.lastReadTime = lastReadTime;
        this.extra = extra;
    }

    public final String getHistoryId() {
        return historyId;
    }

    public final void setHistoryId(String historyId) {
        this.historyId = historyId;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Long getLastReadTime() {
        return lastReadTime;
    }

    public final void setLastReadTime(Long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public final String getExtra() {
        return extra;
    }

    public final void setExtra(String extra) {
        this.extra = extra;
    }
}
