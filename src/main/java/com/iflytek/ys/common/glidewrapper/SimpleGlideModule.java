/*
 * Glide module that logs the default memory-cache and bitmap-pool sizes and then sets a
 * size-limited disk LRU cache in the directory that FileUtils.getDiskCacheDir returns. Memory
 * settings keep Glide's defaults, and registerComponents adds nothing.
 */
package com.iflytek.ys.common.glidewrapper;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.DiskLruCacheFactory;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.GlideModule;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.zip.FileUtils;

public class SimpleGlideModule implements GlideModule
{
    private static final String TAG = "SimpleGlideModule";
    
    @Override
    public void applyOptions(final Context context, final GlideBuilder builder) {
        // Despite its name this is a MemorySizeCalculator, used only for the log line; none of its
        // sizes are applied to the builder.
        final MemorySizeCalculator bitmapPool = new MemorySizeCalculator(context);
        Logger.info("SimpleGlideModule", "defaultMemoryCacheSize= " + bitmapPool.getMemoryCacheSize() + " defaultBitmapoolSize= " + bitmapPool.getBitmapPoolSize());
        final String absolutePath = FileUtils.getDiskCacheDir(context).getAbsolutePath();
        // The limit is in bytes: 83886080 is 80 × 1024 × 1024, which is 80 MiB.
        builder.setDiskCache(new DiskLruCacheFactory(absolutePath, 83886080));
        Logger.info("SimpleGlideModule", "set disk cache path to: " + absolutePath);
    }
    
    @Override
    public void registerComponents(final Context context, final Glide glide) {
    }
}
