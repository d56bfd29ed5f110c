/*
 * Shares the app itself rather than an article. It opens the base share flow and shows a title
 * asking the user to share with friends. When the base class has passed its checks and calls
 * doShare, it builds channel-specific text around a fixed web link and hands it, with the app
 * logo, to the model. Login and phone binding are both switched off, so shareToChannel goes
 * straight from the network and install checks to doShare.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.biz.share.model.ShareData;
import com.iflytek.readassistant.biz.share.text.ShareMessages;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;

import java.util.List;

/**
 * 分享应用
 */
public final class AppSharePresenter extends SharePresenter {

    @Override
    public final void startShare(Context context, ShareData shareData,
                                 List<ShareChannel> exposeShareChannels,
                                 ShareListener callback) {
        // The base call stores the context and result listener first, because doShare decodes the
        // logo with that context and notifyShareResult reports to that listener.
        super.startShare(context, shareData, exposeShareChannels, callback);
        // 提示用户去分享给好友
        showTitleMessage(ShareMessages.friendRecommendText);
    }

    @Override
    public final void doShare(ShareChannel shareChannel) {
        if (null != shareChannel) {
            // Default text for any channel that is neither WB nor a system channel. The branches
            // below replace it for those two cases.
            String content = ShareMessages.recommendText;
            ShareChannelType channelType = shareChannel.getChannelType();
            if (ShareChannelType.WB == channelType) {
                content = ShareMessages.webShareText + "http://www.app.example";
            } else if (shareChannel.isSystem()) {
                content = "【" + content + "】"
                        + "http://www.app.example" + " " + ShareMessages.sourceTag;
                // One specific system component key overrides the bracketed form built just above
                // and gets the short web-share text instead.
                if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(
                        shareChannel.getComponentKey())) {
                    content = ShareMessages.webShareText + "http://www.app.example";
                }
            }
            // A new logo bitmap is decoded for each share and recycled as soon as shareWebPage
            // returns, so the model must not need it after that call.
            Bitmap thumbBmp = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ra_ic_app_logo_for_share);
            model.shareWebPage(context
                    , shareChannel
                    , content
                    , "http://www.app.example"
                    , " ", thumbBmp);

            thumbBmp.recycle();
        }

        // This runs with a null error code and message even when the channel was null and nothing
        // was shared, and it also closes the dialog.
        notifyShareResult(shareChannel, null, null);
    }

    @Override
    protected final boolean requireLogin() {
        return false;
    }

    @Override
    protected final boolean requireBindPhone() {
        return false;
    }

    @Override
    protected final String getLogTag() {
        return "AppSharePresenter";
    }
}
