/*
 * Display types for the subscription info view. DETAIL shares the SUBSCRIBE_LIST scene value, 2.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

/**
 * 订阅号信息视图的展示类型。
 */
public final class SubscribeViewType {
    /**
     * 订阅号详情页头部
     */
    public static final int DETAIL = SubscribeItemScene.SUBSCRIBE_LIST;

    private SubscribeViewType() {
    }
}
