/*
 * Glide target that writes a loaded content picture into the "thumb" cache directory, then
 * schedules a media scan of the file. GIFs are saved as raw bytes with ".gif" and bitmaps as
 * ".jpg".
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbFileUtil;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.thread.TaskHandlers;

/**
 * @desc 内容中的图片保存到本地的Target
 */
final class ThumbnailSaveTarget extends SimpleTarget {
        ThumbnailSaveTarget(LoadPictureTask owner) {
            this.owner = owner;
        }

        @Override
        public final void onResourceReady(Object resource, GlideAnimation animation) {
            GlideDrawable drawable = (GlideDrawable)resource;
            String dirPath = NetworkUtils.getCacheDir("thumb");
            // The name is the current time in milliseconds, for example "12345" becoming
            // "12345.gif". Two saves in the same millisecond would share a name.
            String fileName = String.valueOf(System.currentTimeMillis());
            // A drawable of neither type writes no file, yet the scan below is still scheduled
            // with the bare name.
            if(drawable instanceof GifDrawable) {
                fileName = fileName + ".gif";
                ThumbFileUtil.saveBytes(this.owner.jsInterface.mContext, ((GifDrawable)drawable).getData(), dirPath, fileName);
            } else if(drawable instanceof GlideBitmapDrawable) {
                fileName = fileName + ".jpg";
                ThumbFileUtil.saveBitmap(this.owner.jsInterface.mContext, ((GlideBitmapDrawable)drawable).getBitmap(), dirPath, fileName);
            }

            // The scan runs one second later on the main thread.
            TaskHandlers.getMainHandler().postDelayed(new ThumbnailSaveTask(this, dirPath, fileName), 1000L);
        }

        final LoadPictureTask owner;
    }
