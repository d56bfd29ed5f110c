/*
 * Opens the picture-modify screen with the path of the activity's outputFile. PictureDoneCallback
 * posts this runnable so it runs on the UI thread.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

final class LoadPictureRunnable implements Runnable {

    final PictureDoneCallback parent;

    LoadPictureRunnable(PictureDoneCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.activity.openPicModify(parent.activity.outputFile.getAbsolutePath());
    }
}
