/*
 * Page types for subscription lists. USER and MANAGE reuse the HOT and EXPLORE scene values, while
 * SEARCH is 3, matching no scene value.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅号列表页面的类型，传给SubscribeInfoView.setSubscribeType。
 */
public final class SubscribeType {
    /**
     * 我的订阅页，与热门场景同记
     */
    public static final int USER = SubscribeItemScene.HOT;
    /**
     * 订阅管理（分类浏览）页
     */
    public static final int MANAGE = SubscribeItemScene.EXPLORE;
    /**
     * 搜索结果，不记订阅场景统计
     */
    public static final int SEARCH = 3;

    private SubscribeType() {
    }
}
