package com.iflytek.readassistant.biz.explore.ui.listener;

/**
 * 发现页面展示监听器
 */
public interface ExploreTabListener {

    /**
     * 再次（连续两次以上）点击首页栏目时触发
     */
    void onTabClick();

    /**
     * 点击发现分栏时触发
     */
    void onExploreTabClick();

    /**
     * 发现页面被展示（切换到当前分栏且用户可见）
     */
    void onExplorePageForeground();

    /**
     * 发现页面被隐藏（切换到其他分栏或用户不可见）
     */
    void onExplorePageBackground();
}
