/*
 * Holds the component key of the com.qzone share screen and asks AppUtils whether the
 * com.tencent.mobileqq package is installed.
 */
package com.iflytek.ys.common.share.channel;

import android.content.Context;

import com.iflytek.ys.core.util.app.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: QqShareChannels
 * @Description: QQ分享渠道管理对象
 */
public final class QqShareChannels {
    /**
     * Entries use the package:class form that ShareChannel.getComponentKey builds, so a channel
     * can be matched against this list by its key.
     */
    public static List<String> qzoneChannels = new ArrayList<String>();

    static {
        qzoneChannels.add("com.qzone:com.qzonex.module.operation.ui.QZonePublishMoodActivity");
    }

    public static boolean isAppInstalled(Context context) {
        return AppUtils.isAppInstalled(context, "com.tencent.mobileqq");
    }

}
