/*
 * Builds the in-app share channel list from string and drawable resources. Each call returns a new
 * list of five ShareChannel entries in a fixed order: WX_TIME_LINE, WX_FRIEND, WB, QQ_FRIEND and
 * QQ_QZONE. Every entry is marked non-system with a text/plain intent type. Each entry's app id,
 * labels, class name, target package, icon and channel type come from the constants and resources
 * below.
 */
package com.iflytek.readassistant.biz.share.util;

import android.content.Context;

import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享渠道工厂类
 *
 */
public final class ShareItemFactory {

    /**
     * 构建应用内分享渠道数据
     */
    public static List<ShareChannel> createShareItems(Context context) {
        // A fresh list is made per call, so a caller that changes it affects no other caller.
        List<ShareChannel> shareActivityInfoList = new ArrayList<ShareChannel>();

        ShareChannel wxTimeship = new ShareChannel();
        wxTimeship.setAppId("YOUR_WX_APP_ID");
        wxTimeship.setAppLabel(context.getResources().getString(R.string.wx_app_name));
        wxTimeship.setLabel(context.getResources().getString(R.string.wx_share_to_timeline));
        // The class name is a short tag, not a component name. The two WX entries share a package
        // and an app id, and differ only by this tag, their label, their icon and their channel
        // type.
        wxTimeship.setClassName("timeline");
        wxTimeship.setPackageName("com.tencent.mm");
        wxTimeship.setIntentType("text/plain");
        wxTimeship.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
        wxTimeship.setChannelType(ShareChannelType.WX_TIME_LINE);
        wxTimeship.setSystem(false);
        shareActivityInfoList.add(wxTimeship);

        ShareChannel wxFriend = new ShareChannel();
        wxFriend.setAppId("YOUR_WX_APP_ID");
        wxFriend.setAppLabel(context.getResources().getString(R.string.wx_app_name));
        wxFriend.setLabel(context.getResources().getString(R.string.wx_share_to_friend));
        // "friend" is also the class name of the QQ entry below, so the class name alone does not
        // identify a channel; the channel type does.
        wxFriend.setClassName("friend");
        wxFriend.setPackageName("com.tencent.mm");
        wxFriend.setIntentType("text/plain");

        wxFriend.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend));
        wxFriend.setChannelType(ShareChannelType.WX_FRIEND);
        wxFriend.setSystem(false);
        shareActivityInfoList.add(wxFriend);

        ShareChannel wb = new ShareChannel();
        wb.setAppId("YOUR_WEIBO_APP_KEY");
        wb.setAppLabel(context.getResources().getString(R.string.share_to_weibo));
        // The app label and the label are the same string for this entry.
        wb.setLabel(context.getResources().getString(R.string.share_to_weibo));
        wb.setClassName("weibo");
        wb.setPackageName("com.sina.weibo");
        wb.setIntentType("text/plain");
        wb.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wb));
        wb.setChannelType(ShareChannelType.WB);
        wb.setSystem(false);
        shareActivityInfoList.add(wb);

        ShareChannel qq = new ShareChannel();
        // The two QQ-package entries share an app id and a package name, as the two WX entries do.
        qq.setAppId("YOUR_QQ_APP_ID");
        qq.setAppLabel(context.getResources().getString(R.string.share_to_qq_friend));
        qq.setLabel(context.getResources().getString(R.string.share_to_qq_friend));
        qq.setClassName("friend");
        qq.setPackageName("com.tencent.mobileqq");
        qq.setIntentType("text/plain");
        qq.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
        qq.setChannelType(ShareChannelType.QQ_FRIEND);
        qq.setSystem(false);
        shareActivityInfoList.add(qq);

        ShareChannel qzone = new ShareChannel();
        qzone.setAppId("YOUR_QQ_APP_ID");
        // The app label reuses share_to_qq_friend, so both QQ-package entries report the same app
        // label while their labels differ.
        qzone.setAppLabel(context.getResources().getString(R.string.share_to_qq_friend));
        qzone.setLabel(context.getResources().getString(R.string.share_to_qzone));
        qzone.setClassName("qzone");
        qzone.setPackageName("com.tencent.mobileqq");
        qzone.setIntentType("text/plain");
        qzone.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
        qzone.setChannelType(ShareChannelType.QQ_QZONE);
        qzone.setSystem(false);
        shareActivityInfoList.add(qzone);

        return shareActivityInfoList;
    }
}
