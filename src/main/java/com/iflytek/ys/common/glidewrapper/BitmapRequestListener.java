/*
 * Sits between Glide and a caller's listener for bitmap requests. On a successful load into an
 * ImageView target, it stores the model's string under img_tag_id, so ImageTagHelper can later
 * skip reloading the same model into that view. It then forwards both callbacks to the delegate,
 * and returns false when there is none.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.commonlib.R;

final class BitmapRequestListener implements RequestListener {
    final BitmapRequestWrapper owner;
    final RequestListener delegate;
    
    BitmapRequestListener(final BitmapRequestWrapper owner, final RequestListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
    
    @Override
    public final boolean onResourceReady(final Object o, final Object o2, final Target target, final boolean b, final boolean b2) {
        if (target instanceof ImageViewTarget) {
            ((ImageView)((ImageViewTarget)target).getView()).setTag(R.id.img_tag_id, o2.toString());
        }
        // A false result leaves the event unhandled, so Glide still sets the resource on the
        // target itself.
        return this.delegate != null && this.delegate.onResourceReady(o, o2, target, b, b2);
    }
    
    @Override
    public final boolean onException(final Exception ex, final Object o, final Target target, final boolean b) {
        return this.delegate != null && this.delegate.onException(ex, o, target, b);
    }
}
