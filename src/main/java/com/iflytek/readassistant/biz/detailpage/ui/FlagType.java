package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 控制按钮显示
 */
public enum FlagType {
    // 显示且响应点击事件
    FLAG_SHOW_WITH_ACTION,
    // 显示但不响应点击事件
    FLAG_SHOW_WITHOUT_ACTION,
    // 不显示该按钮
    FLAG_NOT_SHOW
}
