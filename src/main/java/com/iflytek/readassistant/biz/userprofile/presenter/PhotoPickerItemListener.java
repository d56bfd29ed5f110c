/*
 * Reacts to a tap in the photo options dialog by starting the matching permission request, each
 * with a callback that keeps the presenter and context for the later capture or pick.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.dialog.OnItemClickListener;
import com.iflytek.readassistant.dependency.permission.CameraPermissionHelper;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;

final class PhotoPickerItemListener implements OnItemClickListener {
    final UserProfilePresenter presenter;
    final Context context;

    PhotoPickerItemListener(UserProfilePresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onItemClick(int i, View view, Object obj) {
        // Index 0 is the camera item added first in showPhotoOptions; any other index, including
        // the album item at 1, takes the album path.
        if (i == 0) {
            CameraPermissionHelper.requestCameraPermission(this.context, new TakePhotoPermissionCallback(this.presenter, this.context));
        } else {
            ReadStoragePermissionHelper.requestReadStoragePermission(this.context, new AlbumPermissionCallback(this.presenter, this.context));
        }
    }
}
