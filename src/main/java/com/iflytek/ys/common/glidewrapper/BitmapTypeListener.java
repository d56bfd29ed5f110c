/*
 * Tagging listener for BitmapTypeWrapper. On success it casts the resource to Bitmap, stores the
 * model's string on an ImageView target under img_tag_id, and reports the event as unhandled. The
 * only constructor sets delegate to null, so both callbacks always return false.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.commonlib.R;

final class BitmapTypeListener implements RequestListener
{
    final BitmapTypeWrapper owner;
    final RequestListener delegate;
    
    BitmapTypeListener(final BitmapTypeWrapper owner) {
        this.owner = owner;
        this.delegate = null;
    }

    @Override
    public final boolean onResourceReady(final Object o, final Object o2, final Target target, final boolean b, final boolean b2) {
        // Throws ClassCastException if the resource is not a Bitmap.
        final Bitmap bitmap = (Bitmap)o;
        if (target instanceof ImageViewTarget) {
            ((ImageView)((ImageViewTarget)target).getView()).setTag(R.id.img_tag_id, o2.toString());
        }
        return this.delegate != null && this.delegate.onResourceReady(bitmap, o2, target, b, b2);
    }
    
    @Override
    public final boolean onException(final Exception ex, final Object o, final Target target, final boolean b) {
        return this.delegate != null && this.delegate.onException(ex, o, target, b);
    }
}
