/*
 * Integer constants for channel refresh modes. Their values 1 and 2 equal ArticleSource.TAB_CLICK
 * and EXPLORE_TAB_CLICK, so the two sets compare directly.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 频道页刷新方式，取值与ArticleSource的刷新来源对应
 */
public final class RefreshMode {
    /** 刷新（点击频道tab） */
    public static final int REFRESH = 1;
    /** 强制刷新（点击发现tab） */
    public static final int FORCE_REFRESH = 2;

    private RefreshMode() {
    }
}
