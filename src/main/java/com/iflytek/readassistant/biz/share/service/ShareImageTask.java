/*
 * Runnable that ShareModelImpl.shareImage posts to the worker handler. It writes the bitmap into
 * the share cache directory under a millisecond-timestamp file name, then builds an
 * ImageShareContent pointing at that path. It hands that content to the adapter that shareManager
 * registers for the channel. If no adapter matches, the file stays saved and nothing is shared.
 */
package com.iflytek.readassistant.biz.share.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.common.share.adapter.ShareAdapter;
import com.iflytek.ys.common.share.model.ImageShareContent;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.ui.BitmapUtils;
import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.File;

/**
 * 分享图片任务
 *
 */
final class ShareImageTask implements Runnable {

    final ShareModelImpl shareModel;
    final Bitmap bitmap;
    final ShareChannel shareInfo;
    final Context context;

    ShareImageTask(ShareModelImpl shareModel, Bitmap bitmap, ShareChannel shareActivityInfo, Context context) {
        this.shareModel = shareModel;
        this.bitmap = bitmap;
        this.shareInfo = shareActivityInfo;
        this.context = context;
    }

    @Override
    public final void run() {
        String dir = NetworkUtils.getCacheDir("share");
        FileUtils.createDirectory(dir);
        // publicDir comes from the same "share" key as dir, so publicCachePath names exactly the
        // file saved below.
        String publicDir = NetworkUtils.getCacheDir("share");
        String name = "" + System.currentTimeMillis();
        // The adapter receives only a file path, never the bitmap, so the file must be written
        // before the content is built and shared.
        BitmapUtils.saveBitmap(bitmap, dir, name);

        String publicCachePath = publicDir + File.separator + name;

        Logger.debug("ShareModelImpl", "run() publicCachePath = " + publicCachePath);

        ImageShareContent content = new ImageShareContent();
        content.setImagePath(publicCachePath);

        ShareAdapter adapter = shareModel.shareManager.getAdapter(shareInfo);
        if (null != adapter) {
            Logger.debug("ShareModelImpl", "shareImage(), adapter id = '" + adapter.getName() + "'");
            adapter.shareImage(context, content, shareInfo);
        }
    }
}
