/*
 * Aliases used by the share entry points. DEFAULT_MODE and USER_SHARE take the
 * ShareChannelConstants default (1) and article (3) values, so codes from either class compare
 * equal.
 */
package com.iflytek.readassistant.route.share;

import com.iflytek.readassistant.route.share.constant.ShareChannelConstants;

/**
 * 分享入口使用的分享类型
 */
public final class ShareConstants {
    /** 默认方式分享 */
    public static final int DEFAULT_MODE = ShareChannelConstants.TYPE_DEFAULT;
    /** 再次分享用户已分享过的文章 */
    public static final int USER_SHARE = ShareChannelConstants.TYPE_ARTICLE;

    private ShareConstants() {
    }
}
