package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.graphics.Rect;
import android.view.View;

/**
 * Preview and capture control with a flash mode (0 off, 1 torch). CaptureClickListener starts
 * capture through takePicture.
 */
public interface CameraControl {

    View getPreviewView();

    int getFlashMode();

    void setFlashMode(int mode);

    /**
     * 预览控制
     */
    boolean isCameraOpen();

    void start();

    void stop();

    /**
     * 拍照控制
     */
    void setPictureCallback(PictureDataCallback pictureDataCallback);

    void takePicture();

    /**
     * 获取预览界面中取景框矩形
     *
     * @return 取景框区域
     */
    Rect getFrameRect();
}
