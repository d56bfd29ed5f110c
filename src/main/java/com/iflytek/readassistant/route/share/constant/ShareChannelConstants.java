/*
 * Integer share-type codes 1 to 4, all distinct. None of them is 0, which keeps 0 free for the
 * unspecified case the class comment describes.
 */
package com.iflytek.readassistant.route.share.constant;

/**
 * 分享类型常量，0表示未指定（按TYPE_DEFAULT处理）
 */
public final class ShareChannelConstants {
    /** 默认分享：按文章来源选择分享方式 */
    public static final int TYPE_DEFAULT = 1;
    /** 语音分享 */
    public static final int TYPE_VOICE = 2;
    /** 文章分享：直接按服务端文章分享 */
    public static final int TYPE_ARTICLE = 3;
    /** 无分享渠道 */
    public static final int CHANNEL_NONE = 4;

    private ShareChannelConstants() {
    }
}
