/*
 * Links one item to one listen category through their client ids, as a Serializable pair with
 * accessors and a toString that prints both ids.
 */
package com.iflytek.readassistant.route.content;

import java.io.Serializable;

public final class ListenRelation implements Serializable {

    /**
     * 条目cid
     */
    private String itemCid;
    /**
     * 听典cid
     */
    private String categoryCid;

    public final String getItemCid() {
        return itemCid;
    }

    public final void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public final String getCategoryCid() {
        return categoryCid;
    }

    public final void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    @Override
    public final String toString() {
        return "ListenRelation{"
                + "mItemCid='" + itemCid + '\'' +
                ", mCategoryCid='" + categoryCid + '\'' +
                '}';
    }
}
