/*
 * Handles the read-storage permission result for picking an avatar from the album: on grant it
 * opens the system image picker for a result, and on denial it sends a message to the presenter's
 * view.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionCallback;

final class AlbumPermissionCallback implements ReadStoragePermissionCallback {
    final UserProfilePresenter presenter;
    final Context context;

    AlbumPermissionCallback(UserProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onGranted() {
        // Request code 100 must match the album branch in onActivityResult. The context must be
        // an Activity, or the cast below throws.
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        ((Activity) this.context).startActivityForResult(intent, 100);
    }

    @Override
    public final void onDenied() {
        // Denial is reported only through the view's setSpeakerName, and no picker is started.
        this.presenter.getView().setSpeakerName("未获取到打开系统相册权限");
    }
}
