package com.iflytek.ys.core.util.res;

import android.content.ContentResolver;
import android.content.Context;

/**
 * Resource URIs: android.resource://package/id.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String getResourceUri(Context context, int resId) {
        if (context == null) {
            return null;
        }
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + context.getPackageName() + "/" + resId;
    }
}
