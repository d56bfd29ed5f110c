/*
 * Completion signal: PhotoSaveTask calls onDone once a captured photo is saved.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

interface DoneCallback {

    void onDone();
}
