/*
 * Blurs a downloaded bitmap on a worker thread, then posts a SetImageTask so the blurred result is
 * set on the owning SubscribeInfoView's background from the UI thread.
 */
package com.iflytek.readassistant.biz.explore.ui.hot;

import android.app.Activity;
import android.graphics.Bitmap;

import com.iflytek.ys.core.ui.BitmapUtils;
import com.iflytek.ys.core.util.system.DisplayUtils;

final class BitmapBlurTask implements Runnable {
    final BitmapTarget target;
    final Bitmap bitmap;

    BitmapBlurTask(BitmapTarget target, Bitmap bitmap) {
        this.target = target;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        // Screen width is passed for both size arguments. The owner's context is cast to Activity
        // to reach runOnUiThread, so the view must have been built with an Activity context.
        final Bitmap blurBitmap = BitmapUtils.blur(bitmap, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenWidth());
        ((Activity)target.owner.getContext()).runOnUiThread(new SetImageTask(this, blurBitmap));
    }
}
