/*
 * Wraps a Glide BitmapTypeRequest, the stage reached through asBitmap. Each option returns a new
 * BitmapRequestWrapper around the builder that Glide's option call returns, so chains continue on
 * the fuller bitmap wrapper. The model and the hasListener flag go to each new wrapper. Both
 * constructor branches leave the flag true, so those wrappers install no listener of their own.
 */
package com.iflytek.ys.common.glidewrapper;

import android.graphics.Bitmap;

import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapTypeWrapper<ModelType>
{
    private BitmapTypeRequest<ModelType> requestBuilder;
    private ModelType model;
    private RequestListener<ModelType, Bitmap> listener;
    private boolean hasListener;
    
    private BitmapTypeWrapper(final BitmapTypeRequest<ModelType> requestBuilder, final ModelType model, final boolean hasListener) {
        this.requestBuilder = requestBuilder;
        this.model = model;
        // A false argument installs a BitmapTypeListener on the builder. The flag is set to true
        // inside the wrap argument, so wrap receives true and adds nothing.
        if (!(this.hasListener = hasListener)) {
            this.listener = new BitmapTypeListener(this);
            BitmapRequestWrapper.wrap(this.requestBuilder.listener(this.listener), this.model, this.hasListener = true);
        }
    }

    @Override
    public final Object clone() {
        // Yields a BitmapRequestWrapper, not a BitmapTypeWrapper, around a clone of the builder.
        return BitmapRequestWrapper.wrap(this.requestBuilder.clone(), this.model, this.hasListener);
    }

    public static <ModelType2> BitmapTypeWrapper<ModelType2> wrap(final BitmapTypeRequest<ModelType2> bitmapTypeRequest, final ModelType2 modelType2, final boolean b) {
        return new BitmapTypeWrapper<ModelType2>(bitmapTypeRequest, modelType2, b);
    }
    
    /**
     * Glide's format returns the bitmap request builder, which is wrapped with the same model and
     * flag; later options act on that wrapper.
     */
    public final BitmapRequestWrapper<ModelType, Bitmap> withFormat(final DecodeFormat decodeFormat) {
        return BitmapRequestWrapper.wrap(this.requestBuilder.format(decodeFormat), this.model, this.hasListener);
    }
    
    public final BitmapRequestWrapper<ModelType, Bitmap> withTransform(final BitmapTransformation... array) {
        return BitmapRequestWrapper.wrap(this.requestBuilder.transform(array), this.model, this.hasListener);
    }
    
    public final BitmapRequestWrapper<ModelType, Bitmap> noAnimation() {
        return BitmapRequestWrapper.wrap(this.requestBuilder.dontAnimate(), this.model, this.hasListener);
    }
    
    public final BitmapRequestWrapper<ModelType, Bitmap> withDiskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return BitmapRequestWrapper.wrap(this.requestBuilder.diskCacheStrategy(diskCacheStrategy), this.model, this.hasListener);
    }
    
    public final <Y extends Target<Bitmap>> Y into(final Y y) {
        // Custom targets load without any tag check.
        return this.requestBuilder.into(y);
    }

    // Glide's own option names, for callers written against Glide.

    public final BitmapRequestWrapper<ModelType, Bitmap> format(final DecodeFormat decodeFormat) {
        return withFormat(decodeFormat);
    }

    public final BitmapRequestWrapper<ModelType, Bitmap> transform(final BitmapTransformation... array) {
        return withTransform(array);
    }

    public final BitmapRequestWrapper<ModelType, Bitmap> dontAnimate() {
        return noAnimation();
    }

    public final BitmapRequestWrapper<ModelType, Bitmap> diskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    public final BitmapRequestWrapper<ModelType, Bitmap> placeholder(final int placeholder) {
        // Unlike the methods above, placeholder and error have no with-style counterpart here and
        // wrap Glide's result directly.
        return BitmapRequestWrapper.wrap(this.requestBuilder.placeholder(placeholder), this.model, this.hasListener);
    }

    public final BitmapRequestWrapper<ModelType, Bitmap> error(final int error) {
        return BitmapRequestWrapper.wrap(this.requestBuilder.error(error), this.model, this.hasListener);
    }

    public final BitmapRequestWrapper<ModelType, Bitmap> listener(final RequestListener<? super ModelType, Bitmap> listener) {
        // Wraps the current builder and then installs the caller's listener inside a
        // BitmapRequestListener, which takes the place of the BitmapTypeListener set by the
        // constructor.
        return BitmapRequestWrapper.wrap(this.requestBuilder, this.model, this.hasListener).withListener(listener);
    }
}
