/*
 * Glide target that receives a loaded thumbnail and writes it to the thumb folder on the SD card.
 * A GIF drawable is saved as its raw bytes with a .gif name. A bitmap drawable is saved as a
 * bitmap with a .jpg name. Either way, a media scan of that path is posted to the main thread one
 * second later.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.thread.TaskHandlers;
import com.iflytek.ys.core.util.storage.StoragePaths;

/**
 * 保存图片
 */
final class ThumbSaveTarget extends SimpleTarget {
	ThumbSingleItemView singleImageView;
	final Context context;

	ThumbSaveTarget(ThumbSingleItemView singleImageView, Context context) {
		this.singleImageView = singleImageView;
		this.context = context;
	}

	@Override
	public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
		GlideDrawable resourceTmp = (GlideDrawable) resource;
		String dir = StoragePaths.getSdcardDir("thumb");
		// The name is the current time in milliseconds; for example, 1234567 gives 1234567.gif or
		// 1234567.jpg.
		String filename = String.valueOf(System.currentTimeMillis());
		if (resourceTmp instanceof GifDrawable) {
			filename += ".gif";
			byte[] bytes = ((GifDrawable) resourceTmp).getData();

			ThumbFileUtil.saveBytes(context, bytes, dir, filename);
		} else if (resourceTmp instanceof GlideBitmapDrawable) {
			filename += ".jpg";
			Bitmap bitmap = ((GlideBitmapDrawable) resourceTmp).getBitmap();

			ThumbFileUtil.saveBitmap(context, bitmap, dir, filename);
		}

		TaskHandlers.getMainHandler().postDelayed(new ThumbMediaScanTask(this, dir, filename), 1000);
	}
}
