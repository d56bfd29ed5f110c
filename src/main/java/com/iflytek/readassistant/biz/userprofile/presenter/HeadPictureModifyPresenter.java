/*
 * Uploads a new head picture in two stages. uploadHeadPicture checks connectivity, shows loading
 * and posts a SaveBitmapTask to the worker handler. That task writes the bitmap to the head
 * picture file and then calls the static modifyHeadPicture. modifyHeadPicture encodes the bitmap
 * as JPEG bytes and passes them, with the caller's callback, to the model's updateAvatar.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.biz.userprofile.model.account.AccountManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.io.ByteArrayOutputStream;

public final class HeadPictureModifyPresenter extends BasePresenter<AccountManager, HeadPictureView> implements HeadPictureUploader {
    /**
     * Static with the presenter passed in, so SaveBitmapTask can call it from the worker thread; a
     * null bitmap is only logged, and the callback is not called.
     */
    static void modifyHeadPicture(HeadPictureModifyPresenter presenter, Bitmap bitmap, ResultCallback callback) {
        if (bitmap == null) {
            Logger.debug("HeadPictureModifyPresenter", "modifyHeadPicture()| bitmap is null");
        } else {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            // Quality 100 encodes the bitmap again for upload, separately from the quality 90 copy
            // SaveBitmapTask writes to disk.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
            byte[] bytes = byteArrayOutputStream.toByteArray();
            presenter.model.updateAvatar(bytes, callback);
        }
    }

    @Override
    public final void uploadHeadPicture(Bitmap bitmap, ResultCallback<?> callback) {
        Logger.debug("HeadPictureModifyPresenter", "uploadHeadPicture");
        // Without a network the request stops here, with no loading indicator, no task and no
        // callback.
        if (!NetworkUtils.isNetworkConnected()) {
            getView().setSpeakerName("网络未连接");
            return;
        }
        getView().showLoading();
        String path = AvatarFileHelper.getHeadPicturePath();
        TaskHandlers.getWorkerHandler().post(new SaveBitmapTask(this, path, bitmap, callback));
    }
}
