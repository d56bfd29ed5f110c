/*
 * Sits between Glide and a caller's listener for drawable requests. On success it casts the
 * resource to GlideDrawable and stores the model's string on an ImageView target under img_tag_id,
 * which ImageTagHelper later compares against. It then forwards both callbacks to the delegate and
 * returns false when there is none, so Glide still sets the resource itself.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.iflytek.commonlib.R;

final class DrawableRequestListener implements RequestListener {
    final DrawableRequestWrapper owner;
    final RequestListener delegate;
    
    DrawableRequestListener(final DrawableRequestWrapper owner, final RequestListener delegate) {
        this.owner = owner;
        this.delegate = delegate;
    }
    
    @Override
    public final boolean onResourceReady(final Object o, final Object o2, final Target target, final boolean b, final boolean b2) {
        // Throws ClassCastException if the resource is not a GlideDrawable.
        final GlideDrawable glideDrawable = (GlideDrawable)o;
        if (target instanceof ImageViewTarget) {
            ((ImageView)((ImageViewTarget)target).getView()).setTag(R.id.img_tag_id, o2.toString());
        }
        return this.delegate != null && this.delegate.onResourceReady(glideDrawable, o2, target, b, b2);
    }
    
    @Override
    public final boolean onException(final Exception ex, final Object o, final Target target, final boolean b) {
        return this.delegate != null && this.delegate.onException(ex, o, target, b);
    }
}
