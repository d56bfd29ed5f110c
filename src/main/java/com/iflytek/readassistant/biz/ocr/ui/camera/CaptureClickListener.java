package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

/**
 * Passes every click straight to takePicture2 on the controller.
 */
final class CaptureClickListener implements View.OnClickListener {

    final CameraView view;
    final CameraController2 controller;

    CaptureClickListener(CameraView view, CameraController2 controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        controller.takePicture2();
    }
}
