/*
 * Stacks the camera preview and a CropOverlayView, both full size, in one FrameLayout, and turns a
 * shot into a cropped JPEG file. takePhoto hands the controller a PhotoCallback that carries the
 * target file and DoneCallback, then triggers the shot. savePicture rotates the decoded photo,
 * maps the overlay's crop rectangle from preview space into bitmap pixels and writes the result.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照识字的取景：摄像头预览上盖一层取景框，拍下的照片按取景框裁剪后保存。
 */
public final class CameraView extends FrameLayout {
    private static final String TAG = "CameraView";

    private final CameraController controller;
    private final CropOverlayView overlayView;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller = new CameraController(context);
        overlayView = new CropOverlayView(context);
        // The preview is added first and the overlay second, so FrameLayout draws the overlay on
        // top.
        addView(controller.getPreviewView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CameraController getController() {
        return controller;
    }

    public void start() {
        controller.start();
    }

    public void stop() {
        controller.stop();
    }

    /**
     * 拍照，保存到 file 后在后台线程回调 callback
     */
    public void takePhoto(File file, DoneCallback callback) {
        // A new callback per shot replaces the previous one, so only the latest file and
        // DoneCallback receive a result; if the controller cannot shoot, nothing is reported.
        PhotoCallback photoCallback = new PhotoCallback(this);
        photoCallback.file = file;
        photoCallback.callback = callback;
        controller.setPictureCallback(photoCallback);
        controller.takePicture();
    }

    /**
     * 把照片按方向转正，裁出取景框对应的部分，存成 JPEG
     */
    final void savePicture(File file, byte[] data, int orientation) {
        // Undecodable bytes end here with only a log line; no file is written.
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            Logger.error(TAG, "savePicture()| decode failed");
            return;
        }
        // The rotation happens before cropping, so the crop math works on the upright image.
        if (orientation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(orientation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        // Both rectangles are in view pixels; the crop is moved by the preview origin and scaled
        // to bitmap size.
        Rect preview = controller.getFrameRect();
        Rect crop = overlayView.getCropRect();
        // An empty preview rectangle or empty crop saves the whole upright photo.
        if (preview.width() > 0 && preview.height() > 0 && !crop.isEmpty()) {
            // Example: a 1080x1920 bitmap, preview (0,0,540,960) and crop (54,192,486,768) give
            // scale 2 on both axes and a 864x1152 cut starting at (108,384).
            float scaleX = (float) bitmap.getWidth() / preview.width();
            float scaleY = (float) bitmap.getHeight() / preview.height();
            int left = clamp((int) ((crop.left - preview.left) * scaleX), bitmap.getWidth());
            int top = clamp((int) ((crop.top - preview.top) * scaleY), bitmap.getHeight());
            int right = clamp((int) ((crop.right - preview.left) * scaleX), bitmap.getWidth());
            int bottom = clamp((int) ((crop.bottom - preview.top) * scaleY), bitmap.getHeight());
            // If clamping collapses the rectangle, the uncropped bitmap is saved instead.
            if (right > left && bottom > top) {
                bitmap = Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
            }
        }
        FileOutputStream out = null;
        try {
            File parent = file.getParentFile();
            // Missing parent folders are created so the stream can open.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            out = new FileOutputStream(file);
            // JPEG at quality 90, replacing any earlier file at this path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.error(TAG, "savePicture()| error", e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Keeps a coordinate in 0..max: clamp(-5, 100) is 0 and clamp(150, 100) is 100.
     */
    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(value, max));
    }
}
