/*
 * Comparator that orders camera sizes by pixel area, smallest first.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.hardware.Camera;

import java.util.Comparator;

final class SizeComparator implements Comparator<Camera.Size> {

    final CameraController mCameraController;

    SizeComparator(CameraController cameraController) {
        mCameraController = cameraController;
    }

    @Override
    public final int compare(Camera.Size lhs, Camera.Size rhs) {
        // The products are widened to long before subtracting, and signum reduces the difference
        // to -1, 0 or 1, so no int overflow can flip the order.
        return Long.signum((long) lhs.width * lhs.height - (long) rhs.width * rhs.height);
    }
}
