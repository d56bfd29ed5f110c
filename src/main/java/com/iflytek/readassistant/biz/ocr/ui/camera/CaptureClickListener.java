/*
 * Click handler that starts a capture: each tap calls takePicture on the CameraControl it was
 * built with, whichever view was clicked.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

/**
 * Passes every click straight to takePicture on the controller.
 */
final class CaptureClickListener implements View.OnClickListener {

    final CameraView view;
    final CameraControl controller;

    CaptureClickListener(CameraView view, CameraControl controller) {
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Nothing here blocks repeated taps, so every click requests another capture.
        controller.takePicture();
    }
}
