/*
 * Gallery button handler that records event FT18002 and then requests read-storage permission. It
 * passes a PickPermissionCallback, which opens the system picker or reports the denial.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class PickImageClickListener implements View.OnClickListener {

    final OCRCameraActivity activity;

    PickImageClickListener(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is logged before the permission request, so it is recorded whatever the user
        // decides.
        DataStatisticsHelper.recordOpEvent("FT18002");
        ReadStoragePermissionHelper.requestReadStoragePermission(
                activity, new PickPermissionCallback(this));
    }
}
