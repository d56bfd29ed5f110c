/*
 * Shares an image whose URL is carried in ShareData. doShare checks the URL and asks for storage
 * permission. PictureStoragePermissionCallback, SdCardImageLoader and PictureDownloadTarget then
 * download the bitmap via the main handler and call shareDownloadedImage, which hands it to the
 * model and reports the result.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.share.model.ShareData;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.util.StringUtils;

import java.util.List;

/**
 * 分享图片Presenter。
 */
public final class PictureSharePresenter
        extends SharePresenter {

    /**
     * This is the static entry used by PictureDownloadTarget; the channel is the one chosen in
     * doShare.
     */
    static void shareDownloadedImage(PictureSharePresenter presenter,
                                     ShareChannel channel, Bitmap bitmap) {
        presenter.model.shareImage(presenter.context, channel, bitmap);
        presenter.notifyShareResult(channel, null, null);
    }

    @Override
    public final void doShare(ShareChannel channel) {
        final String imageUrl = shareData.getUrl();
        // An empty URL stops the share with 300006 before any permission prompt appears.
        if (StringUtils.isEmpty(imageUrl)) {
            showMessage("图片地址为空");
            ShareCallbackHelper.notifyShare(routeCallback, channel,
                    "300006", "参数错误");
            return;
        }

        // The URL and channel travel with the permission callback, because the download starts
        // only once access is granted.
        StoragePermissionHelper.requestStoragePermission(context,
                new PictureStoragePermissionCallback(this,
                        imageUrl, channel));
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
        return "PictureSharePresenter";
    }


    @Override
    public final void startShare(Context context,
                           ShareData shareData, List<ShareChannel> data, ShareListener callback) {
        super.startShare(context, shareData, data, callback);
        showTitleMessage("分享图片");
    }
}
