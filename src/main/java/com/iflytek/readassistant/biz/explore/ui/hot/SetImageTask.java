/*
 * Last, UI-thread step of the background blur. It wraps the blurred bitmap in a BitmapDrawable
 * built with the view's resources and sets it on the SubscribeInfoView background, which it
 * reaches through BitmapBlurTask and BitmapTarget.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class SetImageTask implements Runnable {
    final BitmapBlurTask task;
    final Bitmap bitmap;

    SetImageTask(BitmapBlurTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        task.target.owner.backgroundView.setImageDrawable(
                new BitmapDrawable(task.target.owner.getResources(),
                        bitmap));
    }
}
