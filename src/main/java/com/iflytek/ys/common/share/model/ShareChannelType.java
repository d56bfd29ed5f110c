package com.iflytek.ys.common.share.model;

/**
 * 分享渠道类型
 */
public enum ShareChannelType {
    /**
     * 未知分享渠道
     */
    UNKNOWN,

    /**
     * 微信朋友圈
     */
    WX_TIME_LINE,
    /**
     * 微信好友
     */
    WX_FRIEND,

    /**
     * 新浪微博渠道
     */
    WB,

    /**
     * QQ好友分享渠道
     */
    QQ_FRIEND,

    /**
     * QQ空间
     */
    QQ_QZONE,

    /**
     * 短信分享
     */
    MESSAGE,
    
    /**
     * 系统自带分享
     */
    SYSTEM

}
