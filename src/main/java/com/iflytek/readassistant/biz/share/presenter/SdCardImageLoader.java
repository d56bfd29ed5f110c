package com.iflytek.readassistant.biz.share.presenter;

import android.os.Environment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.ys.common.glidewrapper.GlideLoader;
import com.iflytek.ys.core.thread.TaskHandlers;

final class SdCardImageLoader
implements Runnable {
    final PictureStoragePermissionCallback permissionCallback;

    SdCardImageLoader(PictureStoragePermissionCallback pictureStoragePermissionCallback) {
        this.permissionCallback = pictureStoragePermissionCallback;
    }

    /**
     * Reached from a post to the main handler after storage permission is granted.
     */
    @Override
    public final void run() {
        // "mounted" is the value of Environment.MEDIA_MOUNTED. Any other storage state fails with
        // code -1 and a message.
        if ("mounted".equals(Environment.getExternalStorageState())) {
            // The progress is shown through a separate post, so it appears only after this run
            // returns, by which time the load has already been started.
            TaskHandlers.getMainHandler().post(new ShowLoadingTask(this));
            // This uses the presenter's context, not the application context, so the request
            // follows that context's lifecycle.
            Glide.with(this.permissionCallback.presenter.context).load(this.permissionCallback.imageUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new PictureDownloadTarget(this));
            return;
        }
        this.permissionCallback.presenter.showMessage("SD\u5361\u4e0d\u53ef\u7528");
        ShareCallbackHelper.notifyShare(this.permissionCallback.presenter.routeCallback, this.permissionCallback.shareData, "-1", "SD\u5361\u4e0d\u53ef\u7528");
    }
}
