/*
 * Loads imageUrl with Glide using the JS interface's context and caches the source data on disk.
 * The load is reported to SavePicListener and delivered to ThumbnailSaveTarget, each given this
 * task so they can reach the URL and the interface.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.ys.common.glidewrapper.GlideLoader;

final class LoadPictureTask implements Runnable {
    final CommonUtilsJsInterface jsInterface;
    final String imageUrl;

    LoadPictureTask(CommonUtilsJsInterface jsInterface, String url) {
        this.jsInterface = jsInterface;
        this.imageUrl = url;
    }

    @Override
    public final void run() {
        GlideLoader.of(Glide.with(jsInterface.mContext))
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new SavePicListener(this))
                .into(new ThumbnailSaveTarget(this));
    }
}
