/*
 * Runs after a photo is saved and posts LoadPictureRunnable to the content view, so the
 * picture-modify screen opens on the UI thread.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

final class PictureDoneCallback implements DoneCallback {

    final OCRCameraActivity activity;

    PictureDoneCallback(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.contentView.post(new LoadPictureRunnable(this));
    }
}
