/*
 * Glide bitmap transformation that hands each decoded bitmap to BitmapUtils.roundCorners, ignoring
 * the pool and the requested width and height. getId returns a fixed key for Glide's cache keys,
 * so every instance caches alike.
 */
package com.iflytek.ys.common.glidewrapper;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.ys.core.ui.BitmapUtils;

public final class RoundedTransformation extends BitmapTransformation
{
    public RoundedTransformation(final Context context) {
        super(context);
    }
    
    @Override
    protected final Bitmap transform(final BitmapPool bitmapPool, final Bitmap bitmap, final int i, final int i2) {
        // The pool and the target size i and i2 play no part in the result.
        return BitmapUtils.roundCorners(bitmap);
    }
    
    @Override
    public final String getId() {
        return "round-img";
    }
}
