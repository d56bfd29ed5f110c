/*
 * Supplies the camera facing as an int through one getter.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

public interface CameraFacingProvider {

    int getCameraFacing();
}
