/*
 * Event payload that adds a channel id to the error code and description held by EventBaseParam.
 * The id is set once at construction and is only read after that.
 */
package com.iflytek.readassistant.biz.explore.event;

import com.iflytek.readassistant.route.event.EventBaseParam;

/**
 * 频道事件
 */
public final class ChannelEvent extends EventBaseParam {

    // 频道id
    private final String channelId;

    /**
     * 构造函数
     */
    public ChannelEvent(String errorCode, String errorDes, String id) {
        super(errorCode, errorDes);
        this.channelId = id;
    }

    /**
     * 获取频道id
     */
    public final String getChannelId() {
        return channelId;
    }
}
