/*
 * Wraps a Glide DrawableRequestBuilder in a chainable API: each option is applied to the wrapped
 * builder and returns this same wrapper. Built with hasListener false, it installs a
 * DrawableRequestListener with no delegate, so successful loads tag the ImageView with the model
 * string. loadInto compares that string with the view's tag through ImageTagHelper and starts a
 * load only on a mismatch. The Glide-named methods only call the with-style ones, while centerCrop
 * and skipMemoryCache apply directly.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class DrawableRequestWrapper<ModelType>
{
    /**
     * The tagging listener currently installed on the builder; withListener replaces it.
     */
    private RequestListener<ModelType, GlideDrawable> listener;
    private DrawableRequestBuilder<ModelType> requestBuilder;
    /**
     * Passed on by clone; once true, new wrappers over the same builder do not install another
     * listener.
     */
    private boolean hasListener;
    private ModelType model;
    
    private DrawableRequestWrapper(final DrawableRequestBuilder<ModelType> builder, final ModelType modelType, final boolean hasListener) {
        this.requestBuilder = builder;
        this.model = modelType;
        // A false argument installs a delegate-less tagging listener, and withListener sets the
        // flag back to true.
        if (!(this.hasListener = hasListener)) {
            this.withListener((RequestListener<? super ModelType, GlideDrawable>)null);
        }
    }
    
    @Override
    public final Object clone() {
        // Clones the builder and keeps the model and the flag, so the copy adds no listener.
        return wrap(this.requestBuilder.clone(), this.model, this.hasListener);
    }

    public static <ModelType2> DrawableRequestWrapper<ModelType2> wrap(final DrawableRequestBuilder<ModelType2> drawableRequestBuilder, final ModelType2 modelType2, final boolean b) {
        return new DrawableRequestWrapper<ModelType2>(drawableRequestBuilder, modelType2, b);
    }
    
    public final DrawableRequestWrapper<ModelType> withTransform(final BitmapTransformation... array) {
        this.requestBuilder.transform(array);
        return this;
    }
    
    public final DrawableRequestWrapper<ModelType> noAnimation() {
        this.requestBuilder.dontAnimate();
        return this;
    }
    
    public final DrawableRequestWrapper<ModelType> withPlaceholder(final int placeholder) {
        this.requestBuilder.placeholder(placeholder);
        return this;
    }
    
    public final DrawableRequestWrapper<ModelType> withError(final int error) {
        this.requestBuilder.error(error);
        return this;
    }
    
    public final DrawableRequestWrapper<ModelType> withListener(final RequestListener<? super ModelType, GlideDrawable> listener) {
        // The caller's listener may be null. Wrapping it keeps the tag step on every successful
        // load, and a later call displaces the earlier listener.
        this.listener = new DrawableRequestListener(this, listener);
        this.requestBuilder.listener(this.listener);
        this.hasListener = true;
        return this;
    }
    
    public final DrawableRequestWrapper<ModelType> withDiskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        this.requestBuilder.diskCacheStrategy(diskCacheStrategy);
        return this;
    }
    
    public final DrawableRequestWrapper<ModelType> skipMemoryCache() {
        // Always passes true, so there is no way to turn skipping back off through this wrapper.
        this.requestBuilder.skipMemoryCache(true);
        return this;
    }
    
    public final Target<GlideDrawable> loadInto(final ImageView imageView) {
        Target<GlideDrawable> into = null;
        // Rejected before the tag lookup, which needs the view.
        if (imageView == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // The key is model.toString(), or null for a null model, which forces a load. For example,
        // with the view tagged "x.png" and model "x.png", nothing starts and null is returned.
        if (ImageTagHelper.shouldReload((this.model == null) ? null : this.model.toString(), imageView)) {
            into = this.requestBuilder.into(imageView);
        }
        return into;
    }
    
    public final <Y extends Target<GlideDrawable>> Y into(final Y y) {
        // Custom targets bypass the tag check.
        return this.requestBuilder.into(y);
    }

    // Glide's own option names, for callers written against Glide.

    public final DrawableRequestWrapper<ModelType> placeholder(final int placeholder) {
        return withPlaceholder(placeholder);
    }

    public final DrawableRequestWrapper<ModelType> error(final int error) {
        return withError(error);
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
        return withListener(listener);
    }

    public final DrawableRequestWrapper<ModelType> centerCrop() {
        this.requestBuilder.centerCrop();
        return this;
    }

    /** Same as loadInto: skipped when the view already shows this model. */
    public final Target<GlideDrawable> into(final ImageView imageView) {
        return loadInto(imageView);
    }
}
