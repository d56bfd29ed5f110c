package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

final class FlashToggleListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    FlashToggleListener(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Flash is turned on only when the camera id is 0. Any other id passes false.
        final boolean turnOn = activity.cameraView.getController().getFlashMode() == 0;
        activity.setFlashEnabled(turnOn);
    }
}
