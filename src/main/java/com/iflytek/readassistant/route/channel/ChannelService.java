/*
 * Declares channel operations: reading the current channel, telling whether a channel is local,
 * opening local-channel selection, and refreshing local channel data from location data or a
 * location check.
 */
package com.iflytek.readassistant.route.channel;

import android.content.Context;

import com.iflytek.readassistant.route.content.Channel;
import com.iflytek.ys.common.lbs.data.LocationData;

public interface ChannelService {

    public Channel getCurrentChannel();

    public boolean isLocalChannel(Channel channel);

    /**
     * 跳转到地区频道切换页面
     * @param context
     */
    void startLocalChannelSelectActivity(Context context);

    /**
     * 更新地区频道数据
     * @param locationInfo
     */
    public void updateLocalChannel(LocationData locationInfo);

    /**
     * 检查定位信息
     * @param context
     */
    public void checkLocationChange(Context context);
}
