/*
 * Shutter button handler that records event FT18001 and asks CameraView to take a photo into the
 * activity's outputFile, reporting to its doneCallback when done.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class TakePhotoClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    TakePhotoClickListener(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DataStatisticsHelper.recordOpEvent("FT18001");
        activity.cameraView.takePhoto(activity.outputFile, activity.doneCallback);
    }
}
