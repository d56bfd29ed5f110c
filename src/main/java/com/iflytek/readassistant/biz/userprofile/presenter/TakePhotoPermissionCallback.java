/*
 * First step of the camera path: once camera permission is granted, it asks for read-storage
 * permission, and StoragePermissionCallback then starts the capture using this object's presenter
 * and context.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;

import com.iflytek.readassistant.dependency.permission.CameraPermissionCallback;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;

final class TakePhotoPermissionCallback implements CameraPermissionCallback {

    final UserProfilePresenter presenter;
    final Context context;

    TakePhotoPermissionCallback(UserProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onGranted() {
        ReadStoragePermissionHelper.requestReadStoragePermission(this.context, new StoragePermissionCallback(this));
    }

    @Override
    public final void onDenied() {
        // Unlike the storage denials, this uses the presenter's showMessage rather than the view's
        // setSpeakerName.
        this.presenter.showMessage("未获取到拍照权限");
    }
}
