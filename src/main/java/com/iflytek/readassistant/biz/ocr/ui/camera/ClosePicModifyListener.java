/*
 * Click handler that closes the picture-modify screen by finishing its OCRPicModifyActivity,
 * whatever view was tapped.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

final class ClosePicModifyListener implements View.OnClickListener {

    final OCRPicModifyActivity activity;

    ClosePicModifyListener(OCRPicModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
