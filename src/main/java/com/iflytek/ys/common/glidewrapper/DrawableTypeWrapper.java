/*
 * Entry wrapper that GlideLoader returns for each load call, holding Glide's DrawableTypeRequest
 * and the model. The constructor installs a DrawableTypeListener, so even an unchained loadInto
 * tags the view on success. Option methods wrap Glide's returned builder in a
 * DrawableRequestWrapper with the model and flag, which is true by then, so no further listener is
 * added. asBitmap moves the chain to BitmapTypeWrapper, and loadInto applies the same tag check as
 * the other wrappers.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public final class DrawableTypeWrapper<ModelType>
{
    private DrawableTypeRequest<ModelType> requestBuilder;
    /**
     * The model, whose toString() is the tag key compared by loadInto.
     */
    public ModelType model;
    private RequestListener<ModelType, GlideDrawable> listener;
    private boolean hasListener;
    
    private DrawableTypeWrapper(final DrawableTypeRequest<ModelType> requestBuilder, final ModelType model) {
        this.requestBuilder = requestBuilder;
        this.model = model;
        this.hasListener = false;
        this.listener = new DrawableTypeListener(this);
        // The flag is set to true inside the wrap argument, so the DrawableRequestWrapper built
        // here installs no second listener.
        DrawableRequestWrapper.wrap(this.requestBuilder.listener(this.listener), this.model, this.hasListener = true);
    }

    @Override
    public final Object clone() {
        // Yields a DrawableRequestWrapper, not a DrawableTypeWrapper, around a clone of the
        // builder.
        return DrawableRequestWrapper.wrap(this.requestBuilder.clone(), this.model, this.hasListener);
    }

    public static <ModelType2> DrawableTypeWrapper<ModelType2> wrap(final DrawableTypeRequest<ModelType2> drawableTypeRequest, final ModelType2 modelType2) {
        return new DrawableTypeWrapper<ModelType2>(drawableTypeRequest, modelType2);
    }
    
    public final BitmapTypeWrapper<ModelType> asBitmap() {
        // Passes true, so BitmapTypeWrapper's constructor installs no BitmapTypeListener.
        return BitmapTypeWrapper.wrap(this.requestBuilder.asBitmap(), this.model, this.hasListener);
    }
    
    public final DrawableRequestWrapper<ModelType> withTransform(final BitmapTransformation... array) {
        return DrawableRequestWrapper.wrap(this.requestBuilder.transform(array), this.model, this.hasListener);
    }
    
    public final DrawableRequestWrapper<ModelType> withDiskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return DrawableRequestWrapper.wrap(this.requestBuilder.diskCacheStrategy(diskCacheStrategy), this.model, this.hasListener);
    }
    
    public final DrawableRequestWrapper<ModelType> noAnimation() {
        return DrawableRequestWrapper.wrap(this.requestBuilder.dontAnimate(), this.model, this.hasListener);
    }
    
    public final DrawableRequestWrapper<ModelType> withPlaceholder(final int n) {
        return DrawableRequestWrapper.wrap(this.requestBuilder.placeholder(n), this.model, this.hasListener);
    }
    
    public final <Y extends Target<File>> Y downloadOnly(final Y y) {
        // Fetches to a File target without the ImageView tag check.
        return this.requestBuilder.downloadOnly(y);
    }
    
    public final Target<GlideDrawable> loadInto(final ImageView imageView) {
        Target<GlideDrawable> into = null;
        if (imageView == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model gives a null key, which makes shouldReload clear the tag and allow the
        // load.
        if (ImageTagHelper.shouldReload((this.model == null) ? null : this.model.toString(), imageView)) {
            into = this.requestBuilder.into(imageView);
        }
        // Null means the view already showed this model and no load was started.
        return into;
    }

    // Glide's own option names, for callers written against Glide.

    public final DrawableRequestWrapper<ModelType> placeholder(final int n) {
        return withPlaceholder(n);
    }

    public final DrawableRequestWrapper<ModelType> error(final int n) {
        return DrawableRequestWrapper.wrap(this.requestBuilder.error(n), this.model, this.hasListener);
    }

    public final DrawableRequestWrapper<ModelType> dontAnimate() {
        return noAnimation();
    }

    public final DrawableRequestWrapper<ModelType> diskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    public final DrawableRequestWrapper<ModelType> transform(final BitmapTransformation... array) {
        return withTransform(array);
    }

    public final DrawableRequestWrapper<ModelType> listener(final RequestListener<? super ModelType, GlideDrawable> listener) {
        // Wraps the current builder and installs the caller's listener inside a
        // DrawableRequestListener, which takes the place of the DrawableTypeListener set at
        // construction.
        return DrawableRequestWrapper.wrap(this.requestBuilder, this.model, this.hasListener).withListener(listener);
    }

    public final DrawableRequestWrapper<ModelType> centerCrop() {
        return DrawableRequestWrapper.wrap(this.requestBuilder.centerCrop(), this.model, this.hasListener);
    }

    /** Same as loadInto: skipped when the view already shows this model. */
    public final Target<GlideDrawable> into(final ImageView imageView) {
        return loadInto(imageView);
    }
}
