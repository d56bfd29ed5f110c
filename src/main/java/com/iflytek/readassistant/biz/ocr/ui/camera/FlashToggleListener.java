package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

final class FlashToggleListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    FlashToggleListener(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // getFlashMode is the flash state (0 off, 1 torch): a tap turns the flash on when it is off, off when on.
        final boolean turnOn = activity.cameraView.getController().getFlashMode() == 0;
        activity.setFlashEnabled(turnOn);
    }
}
