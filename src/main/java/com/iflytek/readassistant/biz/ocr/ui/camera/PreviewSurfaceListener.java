/*
 * Ties the preview surface's lifecycle to the controller. When the surface becomes available, it
 * stores the surface and starts preview if the camera is open. On a resize, it recomputes the
 * preview size from the view width, restarts preview and reapplies flash. On every new frame it
 * reapplies the flash mode again.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * SurfaceTexture 生命周期监听器。
 */
final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    /**
     * Calls the controller's startPreview and applyFlashMode, which use its
     * mSurfaceTexture, mPreviewView and preview size.
     */
    final CameraController mCameraController;

    PreviewSurfaceListener(CameraController cameraController) {
        mCameraController = cameraController;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        // The surface is stored first so that startPreview can use it.
        mCameraController.mSurfaceTexture = surfaceTexture;
        // If the camera is closed, nothing starts here and the surface just stays in
        // mSurfaceTexture.
        if (mCameraController.isCameraOpen()) {
            // 开始预览
            mCameraController.startPreview();
        }
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        int previewWidth = mCameraController.mPreviewView.getWidth();
        mCameraController.mPreviewView.getHeight();
        mCameraController.updatePreviewSize(previewWidth);
        // 尺寸变化后重新开始预览
        mCameraController.startPreview();
        mCameraController.applyFlashMode();
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false means the caller must release the SurfaceTexture itself.
        return false;
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        mCameraController.applyFlashMode();
    }
}
