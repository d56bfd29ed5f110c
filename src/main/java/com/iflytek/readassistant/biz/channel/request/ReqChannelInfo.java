/*
 * Upload request item holding one channel's id and type, filled by ChannelManagerImpl for each
 * channel it uploads.
 */
package com.iflytek.readassistant.biz.channel.request;

public final class ReqChannelInfo {

    private String channelId;
    private String type;

    public final String getChannelId() {
        return channelId;
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public final String getType() {
        return type;
    }

    public final void setType(String type) {
        this.type = type;
    }

    @Override
    public final String toString() {
        return "ReqChannelInfo{" +
                "mChannelId='" + channelId + '\'' +
                ", mType='" + type + '\'' +
                '}';
    }
}
