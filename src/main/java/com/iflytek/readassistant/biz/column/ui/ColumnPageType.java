package com.iflytek.readassistant.biz.column.ui;

/**
 * 精品栏目页面类型
 *
 */
public enum ColumnPageType {
    /**
     * 首页
     */
    home,
    /**
     * 历史记录页
     */
    history
}
