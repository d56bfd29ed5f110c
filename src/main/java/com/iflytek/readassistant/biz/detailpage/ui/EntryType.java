package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 详情页入口类型
 */
public enum EntryType {
    /**
     * BrowserData.entry has no default, so it stays null, not DEFAULT, when never set.
     */
    DEFAULT,// 默认
    URL, // 直接访问url
    ACTIVITY_URL,
}
