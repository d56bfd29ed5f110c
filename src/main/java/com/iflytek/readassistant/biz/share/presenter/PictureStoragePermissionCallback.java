/*
 * Bridges the storage permission prompt to the image download. A grant posts SdCardImageLoader to
 * the main handler. A rejection shows a message and reports code -1 to the route callback.
 */
package com.iflytek.readassistant.biz.share.presenter;

import com.iflytek.readassistant.biz.share.util.ShareCallbackHelper;
import com.iflytek.readassistant.dependency.permission.PermissionResultListener;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.thread.TaskHandlers;

final class PictureStoragePermissionCallback
implements PermissionResultListener {
    final PictureSharePresenter presenter;
    final String imageUrl;
    /**
     * Holds the share channel passed in from PictureSharePresenter.doShare.
     */
    final ShareChannel shareData;

    PictureStoragePermissionCallback(PictureSharePresenter pictureSharePresenter, String imageUrl, ShareChannel shareChannel) {
        this.presenter = pictureSharePresenter;
        this.imageUrl = imageUrl;
        this.shareData = shareChannel;
    }

    @Override
    public final void onGranted() {
        // Posting defers the load to a later pass of the main looper instead of running it inside
        // the permission result.
        TaskHandlers.getMainHandler().post(new SdCardImageLoader(this));
    }

    @Override
    public final void onRejected() {
        this.presenter.showMessage("\u672a\u83b7\u53d6\u5230\u5b58\u50a8\u8bbf\u95ee\u6743\u9650");
        ShareCallbackHelper.notifyShare(this.presenter.routeCallback, this.shareData, "-1", "\u672a\u83b7\u53d6\u5230\u5b58\u50a8\u8bbf\u95ee\u6743\u9650");
    }
}
