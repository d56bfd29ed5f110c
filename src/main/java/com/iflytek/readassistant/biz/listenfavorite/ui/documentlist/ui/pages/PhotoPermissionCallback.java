/*
 * Once camera access is granted, opens the OCR camera screen with a fixed output file path and a
 * general content type; a denial is reported through the fragment.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.pages;

import android.os.Bundle;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.dependency.permission.CameraPermissionCallback;
import com.iflytek.ys.core.zip.FileUtils;

/**
 * 拍照权限回调
 */
final class PhotoPermissionCallback implements CameraPermissionCallback {

    final AddArticleClickListener listener;

    PhotoPermissionCallback(AddArticleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onGranted() {
        Bundle bundle = new Bundle();
        // Every capture uses the same cache file in the app directory, so each new photo
        // overwrites the last one.
        bundle.putString("filePath", FileUtils.getAppDirPath(ReadAssistantApp
                .getAppContext()) + "/ocr_cache.jpg");
        bundle.putString("contentType", "general");
        AndroidUtil.gotoActivity(listener.fragment.getContext(), OCRCameraActivity.class,
                bundle);
    }

    @Override
    public final void onDenied() {
        // Denial shows a message and opens no screen.
        listener.fragment.setSpeakerName("未获取到拍照权限");
    }
}
