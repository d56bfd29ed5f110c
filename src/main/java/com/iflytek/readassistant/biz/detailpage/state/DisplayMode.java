/*
 * Integer constants for a detail-page menu item's display mode; a new MenuItem starts with
 * DEFAULT.
 */
package com.iflytek.readassistant.biz.detailpage.state;

/**
 * 详情页菜单项的显示模式
 */
public final class DisplayMode {
    /** 跟随当前设置 */
    public static final int DEFAULT = 0;
    /** 白天 */
    public static final int DAY = 1;
    /** 夜间 */
    public static final int NIGHT = 2;

    private DisplayMode() {
    }
}
