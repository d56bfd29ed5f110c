package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅号条目所在场景，决定订阅/取消订阅时记录的统计事件。
 * SubscribeType and SubscribeViewType name the pages that use these scenes.
 */
public final class SubscribeItemScene {
    /**
     * 热门订阅（我的订阅）
     */
    public static final int HOT = 0;
    /**
     * 发现订阅（分类浏览）
     */
    public static final int EXPLORE = 1;
    /**
     * 订阅号详情页
     */
    public static final int SUBSCRIBE_LIST = 2;

    private SubscribeItemScene() {
    }
}
