package com.iflytek.readassistant.biz.column.ui;

import com.iflytek.readassistant.route.content.ColumnInfo;

/**
 * 栏目导航项点击监听接口
 *
 */
public interface ColumnEntryCheckListener {

    /**
     * 点击栏目导航项
     * @param columnInfo 栏目信息
     */
    void onCheckItem(ColumnInfo columnInfo);
}
