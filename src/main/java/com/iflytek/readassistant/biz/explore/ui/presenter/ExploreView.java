package com.iflytek.readassistant.biz.explore.ui.presenter;

import com.iflytek.readassistant.biz.explore.ui.listener.ExploreTabListener;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.Channel;

import java.util.List;

/**
 * 描述：发现页面View
 */
public interface ExploreView extends BaseView {

    /**
     * 设置频道列表
     */
    void setChannels(List<Channel> channels);

    /**
     * 设置当前标签
     */
    void setCurrentTab(int index);

    /**
     * 获取当前标签
     */
    int getCurrentTab();

    /**
     * 获取当前标签的回调
     */
    ExploreTabListener getCurrentTabCallback();

    /**
     * 获取当前视图的可见性
     */
    boolean getUserVisibleHint();
}
