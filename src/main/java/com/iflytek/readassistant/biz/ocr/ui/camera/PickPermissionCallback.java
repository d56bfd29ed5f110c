/*
 * Handles the read-storage permission result. If granted, it launches the system image picker for
 * a result; if denied, it shows a message through the activity's setSpeakerName.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.provider.MediaStore;

import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionCallback;

final class PickPermissionCallback implements ReadStoragePermissionCallback {

    final PickImageClickListener parent;

    PickPermissionCallback(PickImageClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onGranted() {
        Intent i = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        i.setType("image/*");
        // The activity's result handling has to check request code 100 to receive the chosen
        // image.
        parent.activity.startActivityForResult(i, 100);
    }

    @Override
    public final void onDenied() {
        parent.activity.setSpeakerName("未获取到打开系统相册权限");
    }
}
