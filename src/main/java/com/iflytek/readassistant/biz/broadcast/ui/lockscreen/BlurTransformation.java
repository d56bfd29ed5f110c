/*
 * Glide bitmap transformation that blurs each loaded image through BitmapUtils.blur, with the
 * fixed arguments 100 and false, before the result reaches the request listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.ys.core.ui.BitmapUtils;

/**
 * 模糊处理
 */
final class BlurTransformation extends BitmapTransformation {
    final LockScreenActivity activity;

    BlurTransformation(LockScreenActivity activity, Context context) {
        super(context);
        this.activity=activity;
    }

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap bitmap = BitmapUtils.blur(toTransform, 100, false);
        return bitmap;
    }

    @Override
    public final String getId() {
        // Glide uses this id to tell transformed results apart in its cache; every instance
        // returns the same id, so all instances count as one transformation.
        return "blur";
    }
}
