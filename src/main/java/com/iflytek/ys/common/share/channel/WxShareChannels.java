/*
 * Keeps the one component key for the com.tencent.mm image share screen and asks the shared WxApi
 * instance whether that app is installed.
 */
package com.iflytek.ys.common.share.channel;

import android.content.Context;

import com.iflytek.ys.common.share.platform.WxApi;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: WxShareChannels
 * @Description: 微信分享渠道管理对象
 */
public final class WxShareChannels {
    private static List<String> wxChannels = new ArrayList<String>();

    static {
        wxChannels.add("com.tencent.mm:com.tencent.mm.ui.tools.ShareImgUI");
    }

    /**
     * The first WxApi.getInstance call in the process fixes the app id, so a different appKey
     * passed later still queries the API created with the first one.
     */
    public static boolean isAppInstalled(Context context, String appKey) {
        return WxApi.getInstance(context, appKey).getApi().isWXAppInstalled();
    }
}
