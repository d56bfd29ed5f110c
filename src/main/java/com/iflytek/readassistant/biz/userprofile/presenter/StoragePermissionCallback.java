package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFileHelper;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionCallback;

import java.io.File;

final class StoragePermissionCallback implements ReadStoragePermissionCallback {

    final TakePhotoPermissionCallback cameraCallback;

    StoragePermissionCallback(TakePhotoPermissionCallback cameraCallback) {
        this.cameraCallback = cameraCallback;
    }

    /**
     * The stored context must be an Activity for startActivityForResult. Request code 1 marks a
     * camera capture in onActivityResult.
     */
    @Override
    public final void onGranted() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        String cachePath = AvatarFileHelper.getUserProfileCachePath();
        // The capture is written to the cache path, and onActivityResult opens that same path for
        // request code 1, so both must stay the same.
        intent.putExtra("output", Uri.fromFile(new File(cachePath)));
        ((Activity) this.cameraCallback.context).startActivityForResult(intent, 1);
    }

    @Override
    public final void onDenied() {
        this.cameraCallback.presenter.getView().setSpeakerName("未获取到读取存储权限");
    }
}
