/*
 * Click handler that closes the camera screen by finishing the OCRCameraActivity it holds,
 * whatever view was tapped.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    CloseClickListener(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
