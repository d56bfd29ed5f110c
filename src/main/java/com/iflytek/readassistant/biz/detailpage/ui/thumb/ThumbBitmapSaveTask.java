/*
 * Saves a decoded bitmap to a directory on external storage on a worker thread and tells the user
 * the result by toast. ThumbFileUtil.saveBitmap checks the arguments, builds this task and queues
 * it on the shared executor. Any exception while saving is logged and shown as a failure toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import com.iflytek.ys.core.zip.FileUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.ui.BitmapUtils;
import com.iflytek.ys.core.ui.ToastUtils;

final class ThumbBitmapSaveTask implements Runnable {
	final Context context;
	final Bitmap bitmap;
	final String dir;
	final String filename;

	ThumbBitmapSaveTask(Context context, Bitmap bitmap, String dir, String filename) {
		this.context = context;
		this.bitmap = bitmap;
		this.dir = dir;
		this.filename = filename;
	}

	@Override
	public void run() {
		try {
			// The system mount state and the library's writability check must both pass. If either
			// fails, nothing is written and the task returns after the toast.
			if (!"mounted".equals(Environment.getExternalStorageState())
					|| !FileUtils.isExternalStorageWritable(context)) {
				ToastUtils.show(context, "外存无法访问");

				return;
			}
			BitmapUtils.saveBitmap(bitmap, dir, filename);
			ToastUtils.show(context, "已保存到SD卡ReadAssistant/thumb文件夹下");
		} catch (Exception e) {
			Logger.warn("ThumbFileUtil", "", e);
			ToastUtils.show(context, "保存失败");
		}
	}
}
