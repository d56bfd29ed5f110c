package com.iflytek.ys.core.util.image;

import android.content.Context;

import com.iflytek.ys.core.util.res.ResourceUtils;

/**
 * Image URIs for the app's own drawables, so they can be loaded like remote images.
 */
public final class ImageResourceUtils {
    private ImageResourceUtils() {
    }

    public static String getImageUri(Context context, int resId) {
        return ResourceUtils.getResourceUri(context, resId);
    }
}
