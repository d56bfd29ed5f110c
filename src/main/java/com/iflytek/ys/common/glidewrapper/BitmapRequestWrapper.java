/*
 * Wraps a Glide BitmapRequestBuilder in a chainable API: each option is applied to the wrapped
 * builder and returns this same wrapper. Built with hasListener false, the wrapper at once
 * installs a BitmapRequestListener with no delegate, so successful loads tag the ImageView with
 * the model string. loadInto passes that string to ImageTagHelper and starts a load only when the
 * view is not already tagged with it. The Glide-named methods at the end only call the with-style
 * ones.
 */
package com.iflytek.ys.common.glidewrapper;

import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class BitmapRequestWrapper<ModelType, TranscodeType>
{
    /**
     * The tagging listener most recently installed on the builder; each withListener call replaces
     * it.
     */
    private RequestListener<ModelType, TranscodeType> listener;
    private BitmapRequestBuilder<ModelType, TranscodeType> requestBuilder;
    /**
     * True once this wrapper has put a listener on the builder or was told one is there; clone
     * passes it on so the copy installs none of its own.
     */
    private boolean hasListener;
    private ModelType model;
    
    private BitmapRequestWrapper(final BitmapRequestBuilder<ModelType, TranscodeType> builder, final ModelType modelType, final boolean hasListener) {
        this.requestBuilder = builder;
        this.model = modelType;
        // Assigns and tests the flag in one step: a false argument installs a delegate-less
        // tagging listener, and withListener sets the flag back to true.
        if (!(this.hasListener = hasListener)) {
            this.withListener(null);
        }
    }

    @Override
    public final Object clone() {
        // Clones the builder and wraps it with the same model and flag, which is true by this
        // point, so the copy adds no listener.
        return wrap(this.requestBuilder.clone(), this.model, this.hasListener);
    }

    /**
     * The boolean is the hasListener flag; pass false to have the tagging listener installed.
     */
    public static <ModelType2, TranscodeType2> BitmapRequestWrapper<ModelType2, TranscodeType2> wrap(final BitmapRequestBuilder<ModelType2, TranscodeType2> builder, final ModelType2 modelType2, final boolean b) {
        return new BitmapRequestWrapper<ModelType2, TranscodeType2>(builder, modelType2, b);
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> withFormat(final DecodeFormat decodeFormat) {
        this.requestBuilder.format(decodeFormat);
        return this;
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> withTransform(final BitmapTransformation... array) {
        this.requestBuilder.transform(array);
        return this;
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> noAnimation() {
        this.requestBuilder.dontAnimate();
        return this;
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> withPlaceholder(final int placeholder) {
        this.requestBuilder.placeholder(placeholder);
        return this;
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> withError(final int error) {
        this.requestBuilder.error(error);
        return this;
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> withListener(final RequestListener<? super ModelType, TranscodeType> listener) {
        // The caller's listener may be null; it is wrapped either way, so the view tag is still
        // set on success.
        this.listener = new BitmapRequestListener(this, listener);
        this.requestBuilder.listener(this.listener);
        this.hasListener = true;
        return this;
    }
    
    public final BitmapRequestWrapper<ModelType, TranscodeType> withDiskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        this.requestBuilder.diskCacheStrategy(diskCacheStrategy);
        return this;
    }
    
    public final Target<TranscodeType> loadInto(final ImageView imageView) {
        Target<TranscodeType> into = null;
        // Checked before the tag lookup, which would otherwise fail on a null view.
        if (imageView == null) {
            throw new IllegalArgumentException("You must pass in a non null View");
        }
        // A null model gives a null key, which shouldReload treats as "load" and clears the tag.
        // If "a.png" has already loaded and tagged this view, a second call finds the matching tag
        // and starts nothing.
        if (ImageTagHelper.shouldReload((this.model == null) ? null : this.model.toString(), imageView)) {
            into = this.requestBuilder.into(imageView);
        }
        // Null tells the caller that no load was started.
        return into;
    }

    public final <Y extends Target<TranscodeType>> Y into(final Y y) {
        // Custom targets bypass the tag check and always start a load.
        return this.requestBuilder.into(y);
    }
    
    public final Target<TranscodeType> preload() {
        return this.requestBuilder.preload();
    }

    // Glide's own option names, for callers written against Glide.

    public final BitmapRequestWrapper<ModelType, TranscodeType> format(final DecodeFormat decodeFormat) {
        return withFormat(decodeFormat);
    }

    public final BitmapRequestWrapper<ModelType, TranscodeType> transform(final BitmapTransformation... array) {
        return withTransform(array);
    }

    public final BitmapRequestWrapper<ModelType, TranscodeType> dontAnimate() {
        return noAnimation();
    }

    public final BitmapRequestWrapper<ModelType, TranscodeType> placeholder(final int placeholder) {
        return withPlaceholder(placeholder);
    }

    public final BitmapRequestWrapper<ModelType, TranscodeType> error(final int error) {
        return withError(error);
    }

    public final BitmapRequestWrapper<ModelType, TranscodeType> listener(final RequestListener<? super ModelType, TranscodeType> listener) {
        return withListener(listener);
    }

    public final BitmapRequestWrapper<ModelType, TranscodeType> diskCacheStrategy(final DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    /** Same as loadInto: skipped when the view already shows this model. */
    public final Target<TranscodeType> into(final ImageView imageView) {
        return loadInto(imageView);
    }
}
