/*
 * Lists three component keys under com.sina.weibo and com.sina.weibog3 in package:class form, and
 * reports installation through classes from com.sina.weibo.sdk.
 */
package com.iflytek.ys.common.share.channel;

import android.content.Context;

import com.sina.weibo.sdk.auth.f;
import com.sina.weibo.sdk.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WeiboShareChannels
 * @Description: 微博分享渠道管理对象
 */
public final class WeiboShareChannels {
    public static List<String> weiboChannels = new ArrayList<String>();

    static {
        weiboChannels.add("com.sina.weibo:com.sina.weibo.EditActivity");
        weiboChannels.add("com.sina.weibo:com.sina.weibo.composerinde.ComposerDispatchActivity");
        weiboChannels.add("com.sina.weibog3:com.sina.weibo.ComposerDispatchActivity");
    }

    /**
     * Returns true only when c_2.a(context).a() yields a non-null object whose d() returns true; a
     * null result gives false.
     */
    public static boolean isAppInstalled(Context context) {
        f authInfo = c_2.a(context).a();
        return authInfo != null && authInfo.d();
    }

}
