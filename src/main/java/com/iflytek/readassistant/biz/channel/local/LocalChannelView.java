package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.route.content.Channel;

import java.util.List;

/**
 * 本地频道列表View
 */
public interface LocalChannelView extends BaseView {

    /**
     * 城市列表信息返回
     *
     * @param cities 城市列表
     */
    void onCityListLoaded(List<Channel> cities);

    /**
     * 本地频道信息返回
     *
     * @param channel 本地频道信息
     */
    void onLocalChannelLoaded(Channel channel);

    /**
     * 城市列表信息加载失败
     */
    void onCityListError();

    /**
     * 定位失败或者定位信息加载失败
     */
    void onLocationError();

    /**
     * 网络不可用
     */
    void onNetworkUnavailable();
}
