/*
 * Worker-thread job that reads the orientation from the raw image bytes and saves the bytes to the
 * parent's file through CameraView.savePicture. It then signals the parent's DoneCallback.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import com.iflytek.readassistant.biz.ocr.ui.util.ImageUtil;

final class PhotoSaveTask implements Runnable {

    final PhotoCallback parent;
    final byte[] data;

    PhotoSaveTask(PhotoCallback parent, byte[] data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public final void run() {
        final int orientation = ImageUtil.getOrientation(data);
        parent.view.savePicture(parent.file, data, orientation);
        // onDone runs on this worker thread, so any UI work must be posted elsewhere.
        parent.callback.onDone();
    }
}
