/*
 * Autofocus callback for the legacy camera API that ignores the result, so a focus success or
 * failure triggers no further action.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.hardware.Camera;

final class AutoFocusListener implements Camera.AutoFocusCallback {

    final CameraController mCameraController;

    AutoFocusListener(CameraController cameraController) {
        mCameraController = cameraController;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        // do nothing
    }
}
