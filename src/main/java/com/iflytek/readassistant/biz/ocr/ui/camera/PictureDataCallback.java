/*
 * Receives the raw bytes of a captured picture; PhotoCallback implements it.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

public interface PictureDataCallback {

    void onPictureTaken(byte[] data);
}
