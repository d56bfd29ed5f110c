/*
 * Glide listener that turns the result of the lock-screen cover load into the background of
 * LockScreenActivity.lockScreenRoot. On failure it decodes a bundled default image. On success it
 * uses the loaded bitmap. In both cases the bitmap is the first layer of a LayerDrawable with a
 * solid ColorDrawable of the given color as the second layer, so the tint is drawn over the image.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.voicereader.R;

/**
 * 加载图片监听器
 */
final class ArtworkLoadListener implements RequestListener {
    final LockScreenActivity activity;
    /**
     * Tint layered over the image; LockScreenActivity passes a translucent black.
     */
    final int color;

    ArtworkLoadListener(LockScreenActivity activity, int color) {
        this.activity = activity;
        this.color=color;
    }

    @Override
    public final boolean onException(Exception e, Object o, Target target, boolean b) {
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.ra_ic_lockscreen_default_bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        ColorDrawable colorDrawable = new ColorDrawable(this.color);
        Drawable[] drawables = { bitmapDrawable , colorDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        this.activity.lockScreenRoot.setBackgroundDrawable(layerDrawable);
        // Returning true tells Glide the failure is handled here, so the target's own failure
        // handling is skipped.
        return true;
    }

    @Override
    public final boolean onResourceReady(Object o, Object o1, Target target, boolean b, boolean b1) {
        // The cast holds because the request is built with asBitmap().
        Bitmap bitmap = Bitmap.createBitmap((Bitmap) o);
        ColorDrawable colorDrawable = new ColorDrawable(this.color);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        Drawable[] drawables = {bitmapDrawable , colorDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        this.activity.lockScreenRoot.setBackgroundDrawable(layerDrawable);
        // Returning false lets Glide go on to deliver the bitmap to its target as well.
        return false;
    }
}
