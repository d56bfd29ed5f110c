/*
 * Receives the Glide download started by SdCardImageLoader and completes the picture share. It
 * reaches the presenter and the channel through the loader's permission callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.util.log.Logger;

final class PictureDownloadTarget
extends SimpleTarget<Bitmap> {
    final SdCardImageLoader loader;

    PictureDownloadTarget(SdCardImageLoader sdCardImageLoader) {
        super();
        this.loader = sdCardImageLoader;
    }

    @Override
    public final void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        // The downloaded bitmap is handed on as it is and is not recycled here.
        PictureSharePresenter.shareDownloadedImage(this.loader.permissionCallback.presenter, this.loader.permissionCallback.shareData, resource);
    }

    @Override
    public final void onLoadFailed(Exception exception, Drawable drawable) {
        Logger.d("PictureSharePresenter", "onLoadFailed() e = " + exception);
        PictureSharePresenter pictureSharePresenter = this.loader.permissionCallback.presenter;
        ShareChannel shareChannel = this.loader.permissionCallback.shareData;
        // On failure the progress is hidden, a message is shown and the route callback gets
        // 801706. Only then does the base SimpleTarget handling run.
        pictureSharePresenter.hideProgress();
        pictureSharePresenter.showMessage("\u56fe\u7247\u4e0b\u8f7d\u5931\u8d25");
        ShareCallbackHelper.notifyShare(pictureSharePresenter.routeCallback, shareChannel, "801706", "");
        super.onLoadFailed(exception, drawable);
    }
}
