/*
 * Mutable pair of a view type and its data, forming one row of GroupedRecyclerAdapter. The
 * no-argument constructor leaves the type at 0 and the data null, and neither field is validated.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

/**
 * GroupedRecyclerAdapter中的一项：类型（对应注册的ItemViewAdapter）和数据
 */
public class ListItem {
    private int type;
    private Object data;

    public ListItem() {
    }

    public ListItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
