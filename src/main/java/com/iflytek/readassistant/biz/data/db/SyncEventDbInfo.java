/*
 * Plain data holder for one sync event: a numeric id, an event type, a payload string, an integer
 * status and a time, each exposed through a getter and setter.
 */
package com.iflytek.readassistant.biz.data.db;

/**
 * @category 同步事件表
 */

public class SyncEventDbInfo {
    /**
     * Boxed Long key, null until assigned.
     */
    private Long id;
    private String eventType;
    /**
     * Stored as one opaque String; its format is left to whoever writes and reads it.
     */
    private String payload;
    /**
     * Boxed Integer. Comparing it with == against another Integer compares references, so use
     * equals or unbox after a null check.
     */
    private Integer status;
    private Long time;

    public SyncEventDbInfo() {}

    /**
     * Sets all five fields in declared order; the no-argument constructor leaves them null.
     */
    public SyncEventDbInfo(Long id, String eventType, String payload, Integer status, Long time) {
        this.id = id;
        this.eventType = eventType;
        this.payload = payload;
        this.status = status;
        this.time = time;
    }

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getEventType() {
        return eventType;
    }

    public final void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public final String getPayload() {
        return payload;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }

    public final Integer getStatus() {
        return status;
    }

    public final void setStatus(Integer status) {
        this.status = status;
    }

    public final Long getTime() {
        return time;
    }

    public final void setTime(Long time) {
        this.time = time;
    }
}
