/*
 * Receives captured picture bytes and posts a PhotoSaveTask to the shared worker handler, so
 * saving happens off the calling thread.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.os.Handler;

import com.iflytek.ys.core.thread.TaskHandlers;

import java.io.File;

final class PhotoCallback implements PictureDataCallback {

    /**
     * Both callback and file must be assigned before a picture arrives, because PhotoSaveTask
     * reads them.
     */
    DoneCallback callback;
    File file;

    final CameraView view;

    PhotoCallback(CameraView view) {
        this.view = view;
    }

    @Override
    public final void onPictureTaken(byte[] data) {
        final Handler workerHandler = TaskHandlers.getWorkerHandler();
        workerHandler.post(new PhotoSaveTask(this, data));
    }
}
