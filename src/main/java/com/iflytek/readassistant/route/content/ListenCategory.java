/*
 * Describes one listening category with a server id, a client id, a name, an update time and a
 * sort order. It is a plain Serializable bean with no JSON or validation logic, and toString lists
 * every field.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

/**
 * Description: 听典信息类，定义听典信息
 */
public final class ListenCategory implements Serializable {
    /**
     * 听典服务端id
     */
    private String categorySid;

    /**
     * 听典客户端id
     */
    private String categoryCid;

    /**
     * 听典名称
     */
    private String name;

    /**
     * 听典更新时间
     */
    private long updateTime;

    /**
     * 听典排序id
     */
    private long order = -1;

    public final String getCategorySid() {
        return categorySid;
    }

    public final void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public final String getCategoryCid() {
        return categoryCid;
    }

    public final void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getUpdateTime() {
        return updateTime;
    }

    /**
     * updateTime stays 0 until this setter is called.
     */
    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * order starts at -1 and keeps that value until setOrder is called, so readers see -1 on any
     * category whose order was never assigned.
     */
    public final long getOrder() {
        return order;
    }

    public final void setOrder(long order) {
        this.order = order;
    }

    @Override
    public final String toString() {
        return "ListenCategory{"
                + "mCategorySid='" + categorySid + '\'' +
                ", mCategoryCid='" + categoryCid + '\'' +
                ", mName='" + name + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mOrder=" + order +
                '}';
    }
}
