/*
 * Entry point that holds a Glide RequestManager and starts each load by wrapping Glide's request
 * together with the model, which the wrappers later turn into a string for the ImageView tag
 * check. Java overload resolution picks the String and Integer versions before the generic one.
 */
package com.iflytek.ys.common.glidewrapper;

import com.bumptech.glide.RequestManager;

public final class GlideLoader
{
    private RequestManager requestManager;
    
    private GlideLoader(final RequestManager requestManager) {
        this.requestManager = requestManager;
    }
    
    public static GlideLoader of(final RequestManager requestManager) {
        return new GlideLoader(requestManager);
    }
    
    public final DrawableTypeWrapper<String> load(final String s) {
        return DrawableTypeWrapper.wrap(this.requestManager.load(s), s);
    }
    
    public final DrawableTypeWrapper<Integer> load(final Integer n) {
        return DrawableTypeWrapper.wrap(this.requestManager.load(n), n);
    }
    
    public final <T> DrawableTypeWrapper<T> load(final T t) {
        return DrawableTypeWrapper.wrap(this.requestManager.load(t), t);
    }
}
