/*
 * Converts the EXIF orientation tag of in-memory JPEG bytes into a clockwise angle of 0, 90, 180
 * or 270 degrees.
 */
package com.iflytek.readassistant.biz.ocr.ui.util;

import android.media.ExifInterface;

import java.io.ByteArrayInputStream;
import java.io.IOException;

/**
 * 图片工具
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * JPEG 数据的 EXIF 方向，换算成需要顺时针旋转的角度（0、90、180、270）
     */
    public static int getOrientation(byte[] jpeg) {
        if (jpeg == null || jpeg.length == 0) {
            return 0;
        }
        try {
            ExifInterface exif = new ExifInterface(new ByteArrayInputStream(jpeg));
            // A missing tag reads as ORIENTATION_NORMAL and therefore gives 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and other orientations also give 0, as do unreadable bytes.
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
