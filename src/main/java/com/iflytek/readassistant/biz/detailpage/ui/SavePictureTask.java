/*
 * Runnable that calls savePicture on the callback's JS interface with the callback's fileUrl, on
 * whatever thread runs it.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

/**
 * 保存图片
 */
final class SavePictureTask implements Runnable {
    final StoragePermissionCallback callback;

    SavePictureTask(StoragePermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.jsInterface.savePicture(callback.fileUrl);
    }
}
