/*
 * Glide target that receives the background bitmap for a SubscribeInfoView and posts the blur to
 * the worker handler instead of doing that work on the main thread.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.graphics.Bitmap;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.thread.TaskHandlers;

final class BitmapTarget extends SimpleTarget {
    final SubscribeInfoView owner;

    BitmapTarget(SubscribeInfoView owner) {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation glideAnimation) {
        Bitmap sourceBitMap = (Bitmap) resource;
        // A null or recycled bitmap is dropped, so the background keeps whatever image it already
        // shows.
        if (sourceBitMap == null || sourceBitMap.isRecycled()) {
            return;
        }
        TaskHandlers.getWorkerHandler().post(new BitmapBlurTask(this, sourceBitMap));
    }
}
