/*
 * Shares a plain web page built from the title, URL and description in ShareData, using the app
 * logo as the thumbnail, to whichever channel is picked.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.biz.share.text.ShareMessages;
import com.iflytek.readassistant.biz.share.model.ShareData;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.readassistant.voicereader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.ShareChannelType;

import java.util.List;

/**
 * 自定义分享Presenter。分享模式是判断分享渠道，动态传入分享内容。
 */
public final class CustomSharePresenter
        extends SharePresenter {

    @Override
    public final void doShare(final ShareChannel channel) {
        String title = shareData.getTitle();
        String url = shareData.getUrl();
        String description = shareData.getDescription();

        final ShareChannelType type = channel.getChannelType();

        // The text depends on the channel. The WB channel gets title, URL and the listen-share
        // text joined by spaces. A system channel gets title and URL. Any other channel keeps the
        // bare title. Example: title "A" and url "u" on a system channel give "A u".
        if (ShareChannelType.WB == type) {
            title = title + " " + url + " "
                    + ShareMessages.listenShareText;
        } else if (channel.isSystem()) {
            title = title + " " + url;
        }

        // The thumbnail is decoded again for every share and recycled right after shareWebPage
        // returns.
        Bitmap thumb = BitmapFactory.decodeResource(
                context.getResources(),
                R.drawable.ra_ic_app_logo_for_share);

        model.shareWebPage(context, channel,
                title, url, description, thumb);

        thumb.recycle();

        // The result is reported with no article id and no URL.
        notifyShareResult(channel, null, null);
    }


    /**
     * Sharing requires both login and a bound phone.
     */
    @Override
    protected final boolean requireLogin() {
        return true;
    }

    @Override
    protected final boolean requireBindPhone() {
        return true;
    }

    @Override
    protected final String getLogTag() {
        return "CustomSharePresenter";
    }

    @Override
    public final void startShare(Context context,
                           ShareData shareData, List<ShareChannel> data, ShareListener callback) {
        super.startShare(context, shareData, data, callback);
        // The title message is set after the base startShare has run.
        showTitleMessage("分享文章给好友");
    }
}
