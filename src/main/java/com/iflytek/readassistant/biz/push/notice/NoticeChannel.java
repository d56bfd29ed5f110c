/*
 * Enumerates notification channel types; its one constant, common, carries the channel id "1000".
 */
package com.iflytek.readassistant.biz.push.notice;

/**
 * @Description: 推送/通知栏消息渠道类型
 */
public enum NoticeChannel {

    common("1000"),
    ;

    private String channelId;

    NoticeChannel(String channelId) {
        this.channelId = channelId;
    }
}
