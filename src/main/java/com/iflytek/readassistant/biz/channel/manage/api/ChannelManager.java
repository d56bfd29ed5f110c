/*
 * Declares the channel manager: the subscribed and recommended channel lists, a network request
 * that refreshes them, and the currently selected subscribed channel, which can be set by object
 * or by index.
 */
package com.iflytek.readassistant.biz.channel.manage.api;

import android.util.Pair;

import com.iflytek.readassistant.dependency.base.request.RequestModel;
import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 频道管理器接口类
 */

public interface ChannelManager extends RequestModel {

    /**
     * 同步获取已订阅频道列表
     */
    List<Channel> getOwnChannels();

    void requestChannelList(String scene, Callback<Pair<List<Channel>, List<Channel>>> channelResultCallback);

    void setOwnChannelList(List<Channel> channelList);

    /**
     * 同步获取推荐频道列表
     */
    List<Channel> getRecChannels();

    void setRecChannelList(List<Channel> channelList);

    /**
     * 检查频道：需要上传时上传频道，否则请求频道列表
     */
    void init();

    /**
     * 获取当前订阅频道
     */
    Channel getCurrentChannel();

    void setCurrentChannel(Channel channel);

    /**
     * In the implementation, an index outside the list selects the first channel instead.
     */
    void setCurrentChannelIndex(int index);

    /**
     * 获取当前订阅频道的索引，如没有找到，返回结果为-1
     */
    int getCurrentChannelIndex();

    /**
     * 重置当前频道
     */
    void release();
}
