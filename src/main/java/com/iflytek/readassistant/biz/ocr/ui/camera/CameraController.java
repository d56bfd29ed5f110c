/*
 * Controls the back camera through android.hardware.Camera and draws its preview on a TextureView
 * inside a PreviewLayout. start opens the camera if needed and, once mSurfaceTexture exists, sets
 * the preview size and starts the preview. stop stops and releases the camera. takePicture only
 * works while previewing: it passes the JPEG bytes to the PictureDataCallback set last. The
 * camera, the surface texture, the previewing flag and the two flash fields are shared by every
 * method here, and the guards on those fields decide which steps run.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;
import android.view.View;

import com.iflytek.ys.core.util.log.Logger;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * 后置摄像头的预览和拍照（android.hardware.Camera）。预览画在 TextureView 上，
 * 按预览尺寸的宽高比放在 PreviewLayout 中间。
 * <br>
 * getFlashMode/setFlashMode 读写的是闪光灯状态：0 关闭，1 常亮。
 */
public final class CameraController implements CameraControl {
    private static final String TAG = "CameraController";

    /**
     * Preview area that getFrameRect hands out as a copy; CameraView reads it as the view-space
     * rectangle that a photo's pixels cover.
     */
    final Rect previewBounds = new Rect();
    /**
     * Preview target; start and startPreview leave the preview off while this is null.
     */
    SurfaceTexture mSurfaceTexture;
    final TextureView mPreviewView;
    private final PreviewLayout previewLayout;

    /**
     * Null while closed or after Camera.open failed; isCameraOpen reads only this.
     */
    private Camera camera;
    /**
     * Requested flash state: 1 maps to torch, any other value to off.
     */
    private int flashMode;
    /**
     * Flash value last written to the camera parameters; -1 means none yet, so the next
     * applyFlashMode with an open camera writes again.
     */
    private int appliedFlashMode = -1;
    private PictureDataCallback pictureCallback;
    /**
     * True from a successful startPreview until stop or a taken picture; it stops a second start
     * and gates takePicture.
     */
    private boolean previewing;

    /**
     * The surface listener and the layout both get this controller; getPreviewView returns the
     * layout, not the bare TextureView.
     */
    public CameraController(Context context) {
        mPreviewView = new TextureView(context);
        mPreviewView.setSurfaceTextureListener(new PreviewSurfaceListener(this));
        previewLayout = new PreviewLayout(this, context);
        previewLayout.setTextureView(mPreviewView);
    }

    @Override
    public View getPreviewView() {
        return previewLayout;
    }

    @Override
    public int getFlashMode() {
        return flashMode;
    }

    @Override
    public void setFlashMode(int mode) {
        // Stored even with no camera, so the value is written later when a preview starts.
        flashMode = mode;
        applyFlashMode();
    }

    @Override
    public boolean isCameraOpen() {
        return camera != null;
    }

    @Override
    public void start() {
        if (camera == null) {
            try {
                // A failed open is logged and leaves camera null, so isCameraOpen reports false
                // and the next start tries again.
                camera = Camera.open();
            } catch (RuntimeException e) {
                Logger.error(TAG, "startPreview2()| open camera failed", e);
                camera = null;
            }
        }
        if (camera != null && mSurfaceTexture != null) {
            // The size is chosen before startPreview, while this method has not yet started the
            // preview.
            updatePreviewSize(mPreviewView.getWidth());
            startPreview();
        }
    }

    @Override
    public void stop() {
        if (camera != null) {
            try {
                // A stopPreview failure is only logged, so release still runs and the camera is
                // freed.
                camera.stopPreview();
            } catch (RuntimeException e) {
                Logger.error(TAG, "stopPreview2()| error", e);
            }
            camera.release();
            camera = null;
        }
        // Both reset even with no camera, so the next start begins a fresh preview and rewrites
        // the flash state on the new Camera.
        previewing = false;
        appliedFlashMode = -1;
    }

    @Override
    public void setPictureCallback(PictureDataCallback pictureDataCallback) {
        pictureCallback = pictureDataCallback;
    }

    @Override
    public void takePicture() {
        // Without a live preview nothing is shot and pictureCallback is not called at all.
        if (camera == null || !previewing) {
            return;
        }
        try {
            camera.takePicture(null, null, new Camera.PictureCallback() {
                @Override
                public void onPictureTaken(byte[] data, Camera cam) {
                    // The preview stops after a picture; restart it so the screen stays live.
                    previewing = false;
                    // Clearing previewing first is what lets startPreview's guard pass; it rebinds
                    // the texture, skips the unchanged flash value and starts one more autofocus.
                    startPreview();
                    // The callback runs after the preview restarts; with no callback set the bytes
                    // are dropped.
                    if (pictureCallback != null) {
                        pictureCallback.onPictureTaken(data);
                    }
                }
            });
        } catch (RuntimeException e) {
            Logger.error(TAG, "takePicture2()| error", e);
        }
    }

    @Override
    public Rect getFrameRect() {
        return new Rect(previewBounds);
    }

    /**
     * 在已有的 SurfaceTexture 上开始预览
     */
    final void startPreview() {
        // Returns quietly while a preview is already running or its camera or surface is missing.
        if (camera == null || mSurfaceTexture == null || previewing) {
            return;
        }
        try {
            camera.setPreviewTexture(mSurfaceTexture);
            camera.startPreview();
            previewing = true;
            // Flash is written after the preview starts, and one autofocus pass is started each
            // time.
            applyFlashMode();
            camera.autoFocus(new AutoFocusListener(this));
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "startPreview3()| error", e);
        }
    }

    /**
     * 选最大的预览尺寸，并按它的宽高比摆放预览
     */
    final void updatePreviewSize(int previewWidth) {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // An empty list would make Collections.max throw NoSuchElementException, so the size
            // is left as it is.
            if (sizes == null || sizes.isEmpty()) {
                return;
            }
            Camera.Size size = Collections.max(sizes, new SizeComparator(this));
            // Example: a chosen 1920x1080 size gives the layout a ratio of 1080 / 1920 = 0.5625.
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
            // The camera is landscape; the preview is shown portrait, so the ratio is inverted.
            previewLayout.setAspectRatio((float) size.height / size.width);
        } catch (RuntimeException e) {
            Logger.error(TAG, "updatePreviewSize()| width = " + previewWidth, e);
        }
    }

    /**
     * 把闪光灯状态写入摄像头参数（只在变化时写）
     */
    final void applyFlashMode() {
        // Skips the parameter round trip when the value was already written to this camera.
        if (camera == null || appliedFlashMode == flashMode) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // Example: flashMode 1 asks for FLASH_MODE_TORCH; 0, or any other value, asks for
            // FLASH_MODE_OFF.
            String mode = flashMode == 1 ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            // If the device lacks the mode nothing is written, yet appliedFlashMode is still
            // updated, so it is not tried again until flashMode changes or stop resets it.
            if (modes != null && modes.contains(mode)) {
                parameters.setFlashMode(mode);
                camera.setParameters(parameters);
            }
            appliedFlashMode = flashMode;
        } catch (RuntimeException e) {
            Logger.error(TAG, "applyPreviewCallback()| error", e);
        }
    }
}
