/*
 * Confirm button handler that records statistics event FT18003 and then asks OCRPicModifyActivity
 * to start OCR.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

final class ConfirmClickListener implements View.OnClickListener {

    final OCRPicModifyActivity activity;

    ConfirmClickListener(OCRPicModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The event is recorded first, so it is logged even if startOcr throws.
        DataStatisticsHelper.recordOpEvent("FT18003");
        activity.startOcr();
    }
}
