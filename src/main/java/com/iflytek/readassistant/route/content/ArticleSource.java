/*
 * Integer codes 1 to 4 naming what triggered a channel refresh. The first two share values with
 * RefreshMode.REFRESH and FORCE_REFRESH, so renumbering one set breaks that match.
 */
package com.iflytek.readassistant.route.content;

/**
 * 频道页刷新的来源
 */
public final class ArticleSource {
    /** 点击频道tab */
    public static final int TAB_CLICK = 1;
    /** 点击发现tab */
    public static final int EXPLORE_TAB_CLICK = 2;
    /** 页面回到前台 */
    public static final int PAGE_FOREGROUND = 3;
    /** 页面可见 */
    public static final int PAGE_VISIBLE = 4;

    private ArticleSource() {
    }
}
