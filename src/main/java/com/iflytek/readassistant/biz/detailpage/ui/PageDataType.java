package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 页面数据类型
 */
public enum PageDataType {
    /** 普通数据 */
    NORMAL,

    /** 链接数据 */
    URL
}
