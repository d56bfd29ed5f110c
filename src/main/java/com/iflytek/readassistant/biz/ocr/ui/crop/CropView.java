/*
 * Shows one image scaled to fit and centered, and cuts a region out of it given in view
 * coordinates. setImagePath decodes a downsampled bitmap and turns it by the EXIF angle.
 * updateMatrix then computes the scale, offset and on-screen bounds that onDraw and crop share,
 * and it runs again on every size change.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.biz.ocr.ui.util.ImageUtil;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * 显示待裁剪的图片（按 EXIF 方向转正，居中完整显示），并按视图坐标裁出其中一块。
 */
public class CropView extends View {
    /**
     * Decoded width and height are brought down to at most this many pixels by power-of-two
     * sampling.
     */
    private static final int MAX_SIZE = 2048;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    private final RectF imageBounds = new RectF();

    public CropView(Context context) {
        super(context);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImagePath(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // Example: a 5000x3000 image tries 1 (5000), then 2 (2500), then stops at 4, giving about
        // 1250x750; an unreadable file leaves the size at -1 and sample at 1.
        int sample = 1;
        while (options.outWidth / sample > MAX_SIZE || options.outHeight / sample > MAX_SIZE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // Null when the file can't be decoded; bitmap then becomes null, nothing is drawn and crop
        // returns null.
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        int degree = readOrientation(path);
        if (decoded != null && degree != 0) {
            Matrix rotate = new Matrix();
            rotate.postRotate(degree);
            decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), rotate, true);
        }
        bitmap = decoded;
        updateMatrix();
        invalidate();
    }

    /**
     * Reads at most the first 64 KiB in a single read, which may return fewer bytes, and passes
     * exactly the bytes read to ImageUtil; an empty file or read error gives 0.
     */
    private static int readOrientation(String path) {
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            byte[] header = new byte[64 * 1024];
            int length = in.read(header);
            if (length <= 0) {
                return 0;
            }
            byte[] data = new byte[length];
            System.arraycopy(header, 0, data, 0, length);
            return ImageUtil.getOrientation(data);
        } catch (IOException e) {
            return 0;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        matrix.reset();
        imageBounds.setEmpty();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fit-center: a 2000x1500 bitmap in a 1080x1920 view gets scale min(0.54, 1.28) = 0.54, is
        // drawn 1080x810 with dy = 555, and imageBounds is (0,555,1080,1365).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float dx = (getWidth() - bitmap.getWidth() * scale) / 2;
        float dy = (getHeight() - bitmap.getHeight() * scale) / 2;
        matrix.postScale(scale, scale);
        matrix.postTranslate(dx, dy);
        imageBounds.set(dx, dy, dx + bitmap.getWidth() * scale, dy + bitmap.getHeight() * scale);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, null);
        }
    }

    /**
     * 裁出视图坐标 frame 覆盖的图片部分；frame 为空时返回整张图
     */
    public Bitmap crop(Rect frame) {
        if (bitmap == null) {
            return null;
        }
        // An empty frame, or a view not laid out yet, returns the displayed bitmap itself, not a
        // copy.
        if (frame == null || frame.isEmpty() || imageBounds.isEmpty()) {
            return bitmap;
        }
        // Undoes the display scale; it is the same on both axes because updateMatrix scales
        // uniformly.
        float scale = imageBounds.width() / bitmap.getWidth();
        // Continuing the example, frame (108,384,972,1536) maps to 200..1800 across and -316..1816
        // down, clamped to 0..1500, giving a 1600x1500 cut.
        int left = Math.max(0, (int) ((frame.left - imageBounds.left) / scale));
        int top = Math.max(0, (int) ((frame.top - imageBounds.top) / scale));
        int right = Math.min(bitmap.getWidth(), (int) ((frame.right - imageBounds.left) / scale));
        int bottom = Math.min(bitmap.getHeight(), (int) ((frame.bottom - imageBounds.top) / scale));
        // A frame wholly outside the image collapses here and gives null.
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }
}
