package com.iflytek.readassistant.biz.subscribe.ui.article;

/**
 * 订阅列表的订阅引导控制接口
 * 
 */
public interface SubscribeGuideController {
    /**
     * 设置引导是否可见（是否显示）
     */
    void setGuideVisible(boolean visible);

    /**
     * 获取引导是否可见
     */
    boolean isGuideVisible();

    /**
     * 获取订阅引导视图的状态
     */
    boolean isGuideReady();

}
